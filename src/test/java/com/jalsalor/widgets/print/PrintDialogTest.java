/*
 * Tests PrintDialog's controls and the print request it sends. Each test opens a fresh dialog for
 * PrintManagerTest.PAGE on the event dispatch thread. Components are found by a recursive search,
 * and buttons by their exact text. sendingTo swaps the dialog's controller for a PrintManager
 * whose printer is a dynamic proxy that records every attribute set passed to print, so no real
 * printer is needed. The page-range test runs a Swing timer that dismisses and counts the "Invalid
 * page range" dialog while Print is pressed.
 */
package com.jalsalor.widgets.print;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.print.DocPrintJob;
import javax.print.PrintService;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.Media;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.OrientationRequested;
import javax.print.attribute.standard.PageRanges;
import javax.print.attribute.standard.SheetCollate;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import com.jalsalor.laf.CustomMetalLookAndFeel;
import com.jalsalor.widgets.spinner.ExtendedSpinner;

class PrintDialogTest {

    /**
     * Replaced before every test by open, so no state carries over between tests.
     */
    PrintDialog dialog;

    @BeforeEach
    void open() throws Exception {
        UIManager.setLookAndFeel(new CustomMetalLookAndFeel());
        SwingUtilities.invokeAndWait(() -> dialog = new PrintDialog(null, PrintManagerTest.PAGE));
    }

    /**
     * Walks the tree depth first and adds matches in component order, including the contents of
     * matching containers. It returns the list it was given.
     */
    static <T extends Component> List<T> find(Container root, Class<T> type, List<T> found) {
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                find((Container) c, type, found);
            }
        }
        return found;
    }

    /** A print manager whose every printer keeps the attributes it is sent. */
    static PrintManager sendingTo(List<PrintRequestAttributeSet> sent) {
        // print takes the document and then the attribute set, so args[1] is the set to record.
        // Every other method of the job returns null.
        DocPrintJob job = (DocPrintJob) Proxy.newProxyInstance(PrintDialogTest.class.getClassLoader(),
                new Class<?>[] {DocPrintJob.class}, (proxy, method, args) -> {
                    if (method.getName().equals("print")) {
                        sent.add((PrintRequestAttributeSet) args[1]);
                    }
                    return null;
                });
        // Any call on the printer answers with the recording job, so asking it for a print job
        // yields that job.
        PrintService printer = (PrintService) Proxy.newProxyInstance(PrintDialogTest.class.getClassLoader(),
                new Class<?>[] {PrintService.class}, (proxy, method, args) -> job);
        // Returns the same printer for every index, so whichever printer the dialog has selected
        // receives the request.
        return new PrintManager(PrintManagerTest.PAGE) {
            @Override
            public PrintService getPrintService(int index) {
                return printer;
            }
        };
    }

    /**
     * Returns the first button whose text matches exactly. It throws NoSuchElementException when
     * there is none.
     */
    AbstractButton button(String text) {
        return find(dialog.getContentPane(), AbstractButton.class, new ArrayList<>()).stream()
                .filter(b -> text.equals(b.getText())).findFirst().orElseThrow();
    }

    @Test
    void dialogOffersPrinterAndPageSetupAndKeepsItsFieldsConsistent() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            assertEquals("Print", dialog.getTitle());
            JTabbedPane tabs = find(dialog.getContentPane(), JTabbedPane.class, new ArrayList<>()).get(0);
            assertEquals("Printer", tabs.getTitleAt(0));
            assertEquals("Page Setup", tabs.getTitleAt(1));
            // The range field is enabled only while the custom range is selected. Collate is
            // enabled only once more than one copy is chosen.
            assertFalse(dialog.pageRangeField.isEnabled());
            dialog.customRangeRadio.setSelected(true);
            assertTrue(dialog.pageRangeField.isEnabled());
            assertFalse(dialog.collateBox.isEnabled());
            dialog.copiesSpinner.setValue(2);
            assertTrue(dialog.collateBox.isEnabled());
            // margins are in millimetres; switching to inches converts them
            button("Inches").doClick();
            List<ExtendedSpinner> spinners = find(dialog.getContentPane(), ExtendedSpinner.class, new ArrayList<>());
            // The first spinner found is skipped and the next four are taken as the margins. Each
            // starts at 25 mm, which is 25 / 25.4 ≈ 0.984 inch after the switch.
            for (ExtendedSpinner margin : spinners.subList(1, 5)) {
                assertEquals(25.0 / 25.4, (Double) margin.getValue(), 1e-9);
            }
            button("Millimeters").doClick();
            // Switching back must give exactly 25 mm again, within 1e-9, so the conversion loses
            // nothing on the way back.
            assertEquals(25.0, (Double) spinners.get(1).getValue(), 1e-9);
        });
    }

    @Test
    void printHandsTheChosenSettingsToTheSelectedPrinter() throws Exception {
        List<PrintRequestAttributeSet> sent = new ArrayList<>();
        SwingUtilities.invokeAndWait(() -> {
            dialog.controller = sendingTo(sent);
            dialog.copiesSpinner.setValue(3);
            button("Landscape").doClick();
            List<ExtendedSpinner> spinners = find(dialog.getContentPane(), ExtendedSpinner.class, new ArrayList<>());
            // In inches these are 1, 2, 0.5 and 3.
            double[] leftRightTopBottom = {25.4, 50.8, 12.7, 76.2};
            for (int i = 0; i < 4; i++) {
                spinners.get(i + 1).setValue(leftRightTopBottom[i]);
            }
            button("Print").doClick();
        });
        // Checked after invokeAndWait returns, when the click on the event thread has already
        // filled the list.
        assertEquals(1, sent.size());
        PrintRequestAttributeSet attributes = sent.get(0);
        assertEquals(new Copies(3), attributes.get(Copies.class));
        assertEquals(OrientationRequested.LANDSCAPE, attributes.get(OrientationRequested.class));
        // Collated is expected because three copies were chosen, which enables collation.
        assertEquals(SheetCollate.COLLATED, attributes.get(SheetCollate.class));
        assertEquals(MediaSizeName.ISO_A4, attributes.get(Media.class));
        // Read back in inches, the printable area must start at x 1.0 and y 0.5, which match the
        // left margin of 25.4 mm and the top margin of 12.7 mm.
        float[] area = ((MediaPrintableArea) attributes.get(MediaPrintableArea.class)).getPrintableArea(
                MediaPrintableArea.INCH);
        assertArrayEquals(new float[] {1.0f, 0.5f}, new float[] {area[0], area[1]}, 0.01f);
        assertFalse(dialog.isDisplayable(), "the dialog closes after printing");
    }

    @Test
    void aRangeWithoutPagesIsRefusedAndAllPrintsEveryPageAgain() throws Exception {
        List<PrintRequestAttributeSet> sent = new ArrayList<>();
        int[] refused = {0};
        // Fires every 200 ms on the event thread. A modal dialog keeps the event queue running, so
        // this timer can close the error dialog even while the Print click is still waiting for
        // it.
        Timer close = new Timer(200, e -> {
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && w instanceof JDialog && "Invalid page range".equals(((JDialog) w).getTitle())) {
                    refused[0]++;
                    w.dispose();
                }
            }
        });
        close.start();
        SwingUtilities.invokeAndWait(() -> {
            dialog.controller = sendingTo(sent);
            dialog.customRangeRadio.setSelected(true);
            // "0" names no page, so this Print is refused with one error dialog and nothing is
            // sent.
            dialog.pageRangeField.setText("0");
            button("Print").doClick();
            dialog.pageRangeField.setText("2-3");
            button("Print").doClick();
            // After All is chosen the next print request must carry no PageRanges attribute.
            button("All").doClick();
            button("Print").doClick();
        });
        close.stop();
        assertEquals(1, refused[0]);
        assertEquals(2, sent.size());
        // Only the 2-3 request and the All request reach the printer, in that order.
        assertEquals(new PageRanges("2-3"), sent.get(0).get(PageRanges.class));
        assertNull(sent.get(1).get(PageRanges.class));
    }
}
