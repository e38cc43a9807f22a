package com.jalsalor.laf;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

/**
 * Split pane delegate whose divider is a {@link OneTouchSplitPaneDivider} with grip and one-touch arrows.
 */
public class ThemedSplitPaneUI extends BasicSplitPaneUI {

    public static ComponentUI createUI(JComponent c) {
        return new ThemedSplitPaneUI();
    }

    @Override
    public BasicSplitPaneDivider createDefaultDivider() {
        return new OneTouchSplitPaneDivider(this);
    }
}
