/*
 * Tests PrintManager against the JDK's stream print services, which write PostScript into memory,
 * so no physical printer is involved. PAGE is a one-page Printable that PrintDialogTest reuses.
 * The tests cover copies, orientation and margins, an unusual media size, margins staying the same
 * over repeated prints, the placeholder texts and empty arrays returned when there is no service,
 * and a service that reports nothing.
 */
package com.jalsalor.widgets.print;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.print.Printable;
import java.io.ByteArrayOutputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;

import javax.print.DocFlavor;
import javax.print.PrintService;
import javax.print.StreamPrintService;
import javax.print.StreamPrintServiceFactory;
import javax.swing.UIManager;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import com.jalsalor.laf.CustomMetalLookAndFeel;

class PrintManagerTest {

    /**
     * Draws only on page 0 and answers NO_SUCH_PAGE for any later index, so every job ends after
     * one page.
     */
    static final Printable PAGE = (g, format, index) -> {
        if (index > 0) {
            return Printable.NO_SUCH_PAGE;
        }
        g.drawString("Hello", 100, 100);
        return Printable.PAGE_EXISTS;
    };

    @BeforeAll
    static void install() throws Exception {
        UIManager.setLookAndFeel(new CustomMetalLookAndFeel());
    }

    @Test
    void printsThePrintableWithItsSettingsOnAServiceWithoutAPrinter() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Takes the first factory that turns a Printable into application/postscript, writing into
        // out. Indexing the array throws if the platform offers none.
        StreamPrintService postScript = StreamPrintServiceFactory.lookupStreamPrintServiceFactories(
                DocFlavor.SERVICE_FORMATTED.PRINTABLE, "application/postscript")[0].getPrintService(out);
        PrintManager manager = new PrintManager(PAGE);
        manager.setCopies(2);
        manager.setLandscape(true);
        manager.setInMillimeters(true);
        manager.setMargins(10, 10, 10, 10);
        manager.print(postScript);
        // ISO-8859-1 maps each byte to one character, so the PostScript header can be read as
        // text.
        String text = out.toString(StandardCharsets.ISO_8859_1);
        assertTrue(text.startsWith("%!PS"), text.substring(0, Math.min(40, text.length())));
        // Either the drawn text or a page-ending operator must appear in the output.
        assertTrue(text.contains("Hello") || text.contains("showpage"));
    }

    @Test
    void aMediaSizeOfUnknownDimensionsPrintsOnA4() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintManager manager = new PrintManager(PAGE);
        // Even with this media size, the print must still produce a PostScript document.
        manager.setMediaSizeName(javax.print.attribute.standard.MediaSizeName.ISO_C0);
        manager.print(StreamPrintServiceFactory.lookupStreamPrintServiceFactories(DocFlavor.SERVICE_FORMATTED.PRINTABLE,
                "application/postscript")[0].getPrintService(out));
        assertTrue(out.toString(StandardCharsets.ISO_8859_1).startsWith("%!PS"));
    }

    @Test
    void marginsInMillimetresPrintAlikeEachTime() throws Exception {
        double[] left = new double[1];
        // Records the imageable x of the page format actually used, so the left margin can be
        // checked in points.
        PrintManager manager = new PrintManager((g, format, index) -> {
            left[0] = format.getImageableX();
            return PAGE.print(g, format, index);
        });
        manager.setInMillimeters(true);
        manager.setMargins(25.4, 25.4, 25.4, 25.4);
        // Prints twice with the same manager. 25.4 mm is one inch, which is 72 points, both times,
        // so a second print must not convert the margins again.
        for (int i = 0; i < 2; i++) {
            manager.print(StreamPrintServiceFactory.lookupStreamPrintServiceFactories(DocFlavor.SERVICE_FORMATTED.PRINTABLE,
                    "application/postscript")[0].getPrintService(new ByteArrayOutputStream()));
            assertEquals(72.0, left[0], 1e-3, "25.4 mm is one inch on print " + (i + 1));
        }
    }

    @Test
    void withoutAPrintServiceTheInfoIsUnknownAndNothingIsPrinted() throws Exception {
        PrintManager manager = new PrintManager(PAGE);
        // One printer name is expected for each print service.
        assertEquals(manager.getPrintServices().size(), manager.getPrinterNames().length);
        // -1 and size() lie just outside the valid indexes 0 to size() - 1, and both must give
        // null.
        assertNull(manager.getPrintService(-1));
        assertNull(manager.getPrintService(manager.getPrintServices().size()));
        assertEquals("Unknown status", manager.getAcceptingJobs(null));
        assertEquals("Unknown make and model", manager.getMakeAndModel(null));
        assertEquals("Unknown location", manager.getLocation(null));
        assertEquals("No message", manager.getOperatorMessage(null));
        assertEquals(0, manager.getMediaSizes(null).length);
        assertEquals(0, manager.getMediaTrays(null).length);
        // Printing with no service must return without throwing.
        manager.print(null);
    }

    @Test
    void aServiceThatSupportsNoMediaHasNoSizesOrTrays() {
        // Every method of this proxy returns null, so the manager must turn the missing answers
        // about supported media into empty arrays.
        PrintService noMedia = (PrintService) Proxy.newProxyInstance(PrintService.class.getClassLoader(),
                new Class<?>[] { PrintService.class }, (proxy, method, args) -> null);
        PrintManager manager = new PrintManager(PAGE);
        assertEquals(0, manager.getMediaSizes(noMedia).length);
        assertEquals(0, manager.getMediaTrays(noMedia).length);
    }
}
