/*
 * Installs the custom look-and-feel and then builds a demo frame on the event dispatch thread,
 * with a menu bar, a row of common controls along the top, and a split pane holding a table and a
 * tree.
 */
import javax.swing.*;
import com.jalsalor.laf.CustomMetalLookAndFeel;

/** Installs the look-and-feel and opens a window with a few standard components. */
public class Example {
    public static void main(String[] args) {
        SwingUtilities.invokeLater(() -> {
            // Installed before any component is created, so every component below gets its
            // delegates from the new defaults.
            CustomMetalLookAndFeel.installLookAndFeel();
            JFrame frame = new JFrame("Example");
            JMenuBar menuBar = new JMenuBar();
            JMenu menu = new JMenu("File");
            menu.add(new JMenuItem("Open"));
            menu.add(new JCheckBoxMenuItem("Check"));
            menuBar.add(menu);
            frame.setJMenuBar(menuBar);
            JPanel top = new JPanel();
            top.add(new JButton("Button"));
            top.add(new JLabel("Label"));
            top.add(new JTextField("Text", 10));
            top.add(new JComboBox<>(new String[] { "One", "Two" }));
            JProgressBar progress = new JProgressBar();
            progress.setValue(40);
            top.add(progress);
            JTable table = new JTable(new Object[][] { { "a", 1 }, { "b", 2 } }, new Object[] { "Name", "Value" });
            JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(table), new JScrollPane(new JTree()));
            // The string constraints are BorderLayout positions of the frame's content pane.
            frame.add(top, "North");
            frame.add(split, "Center");
            frame.setSize(640, 400);
            // Disposing rather than exiting lets the JVM stop once no displayable window is left.
            frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            frame.setVisible(true);
        });
    }
}
