package com.jalsalor.laf;

import javax.swing.plaf.metal.MetalToggleButtonUI;

/**
 * Base delegate of the look-and-feel's toggle buttons; subclasses paint their own background.
 */
public class BaseToggleButtonUI extends MetalToggleButtonUI {

}
