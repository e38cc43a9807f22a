package com.jalsalor.widgets.print;

import com.jalsalor.widgets.util.Messages;

import java.awt.print.Printable;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintException;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;
import javax.print.attribute.HashDocAttributeSet;
import javax.print.attribute.HashPrintRequestAttributeSet;
import javax.print.attribute.PrintRequestAttributeSet;
import javax.print.attribute.PrintServiceAttribute;
import javax.print.attribute.standard.Copies;
import javax.print.attribute.standard.Destination;
import javax.print.attribute.standard.Media;
import javax.print.attribute.standard.MediaPrintableArea;
import javax.print.attribute.standard.MediaSize;
import javax.print.attribute.standard.MediaSizeName;
import javax.print.attribute.standard.MediaTray;
import javax.print.attribute.standard.MultipleDocumentHandling;
import javax.print.attribute.standard.OrientationRequested;
import javax.print.attribute.standard.PageRanges;
import javax.print.attribute.standard.PrinterIsAcceptingJobs;
import javax.print.attribute.standard.PrinterLocation;
import javax.print.attribute.standard.PrinterMakeAndModel;
import javax.print.attribute.standard.PrinterMessageFromOperator;
import javax.print.attribute.standard.SheetCollate;

/**
 * Utility class that encapsulates printer interactions.
 * 
 */
public class PrintManager {

	private static final double MARGIN_DIVISOR = 25.4;

	// Message keys, stored encoded
	private static final String[] MESSAGE_KEYS = {
		decode(">|\015`/``\013C:%k%`?\003a\000k7"), decode(">|\015`/``\013B4-o\020g4 "),
		decode(">|\015`/``\013A++|\005z4<C\001}(/i\001"), decode(">|\015`/`o\007m>>z\015`<\004a\006}"),
		decode(">|\015`/`}\020o/;}1`0 a\023`")
	};

	private Printable printable;
	private List<PrintService> printServices;	
	
	private double leftMargin, topMargin, rightMargin, bottomMargin;
	
	private MediaSizeName mediaSizeName;
	private Media media;
	private PageRanges pageRanges;
	private OrientationRequested orientation;
	private int copies;
	private boolean inMillimeters;
	private boolean collated;
	private URI destination;

	public PrintManager(Printable printable) {
		this.printable = printable;
		lookupServices();
		resetDefaults();
	}
	
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 78;
				break;
			case 1:
				key = 14;
				break;
			case 2:
				key = 100;
				break;
			case 3:
				key = 14;
				break;
			default:
				key = 91;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
	
	private void resetDefaults(){
		copies = 1;
		orientation = OrientationRequested.PORTRAIT;
		collated = false;
	}
	
	/**
	 * Set margins in current unit
	 * uses ISO A4 as reference when no media size is set
	 * @param left
	 * @param top
	 * @param right
	 * @param bottom
	 */
	public void setMargins(double left, double top, double right, double bottom){
		this.leftMargin = left;
		this.topMargin = top;
		this.rightMargin = right;
		this.bottomMargin = bottom;
	}
	
	public void setCopies(int copies){
		this.copies = copies;
	}
	
	public PrintService getPrintService(int index){
		if(index < 0 || index >= printServices.size()){
			return null;
		}
		return printServices.get(index);
	}
	
	public List<PrintService> getPrintServices(){
		return printServices;
	}
	
	/**
	 * Build a string array with the names of the printer services.
	 * 
	 * @return The names of the printer services.
	 */
	public String[] getPrinterNames(){
		String[] result = new String[printServices.size()];
		for(int i=0; i<printServices.size(); i++){
			result[i] = printServices.get(i).getName();
		}
		return result;
	}

	/**
	 * Get the media sizes supported by the printer service.
	 * 
	 * @return The available paper sizes.
	 */
	public Media[] getMediaSizes(PrintService service) {
		return getSupportedMedia(service, MediaSizeName.class);
	}
	
	/**
	 * Get the media trays supported by the printer service.
	 * 
	 * @return The available paper trays.
	 */
	public Media[] getMediaTrays(PrintService service) {
		return getSupportedMedia(service, MediaTray.class);
	}
	
	/**
	 * Request the printer status from the service.
	 * 
	 * @return A string describing the current status of the printer.
	 */
	public String getAcceptingJobs(PrintService service) {
		if(service != null) {
			PrintServiceAttribute attribute = service
					.getAttribute(PrinterIsAcceptingJobs.class);
			
			if(attribute != null){
				if (attribute.equals(PrinterIsAcceptingJobs.ACCEPTING_JOBS)) {
					return Messages.getString(MESSAGE_KEYS[3]);
				}
				
				return attribute.toString();
			}
		}
		
		return Messages.getString(MESSAGE_KEYS[4]);
	}
	
	/**
	 * Request the printer location from the service.
	 * 
	 * @return A string describing the location of the printer
	 */
	public String getLocation(PrintService service) {
		if(service != null) {
			PrintServiceAttribute attribute = service
					.getAttribute(PrinterLocation.class);

			if(attribute != null){
				return attribute.toString();
			}
		}
		
		return Messages.getString(MESSAGE_KEYS[1]);
	}

	/**
	 * Request the make and model from the service.
	 * 
	 * @return A string describing the Make and Model of the printer
	 */
	public String getMakeAndModel(PrintService service) {
		if(service != null) {
			PrintServiceAttribute attribute = service
					.getAttribute(PrinterMakeAndModel.class);

			if(attribute != null){
				return attribute.toString();
			}
		}
		
		return Messages.getString(MESSAGE_KEYS[0]);
	}

	/**
	 * Request the operator message from the service.
	 * 
	 * @return A string containing a message from the operator
	 */
	public String getOperatorMessage(PrintService service) {
		if(service != null) {
			PrintServiceAttribute attribute = service
					.getAttribute(PrinterMessageFromOperator.class);

			if(attribute != null){
				return attribute.toString();
			}
		}
		
		return Messages.getString(MESSAGE_KEYS[2]);
	}

	/**
	 * Set the paper size.
	 * 
	 * @param name
	 */
	public void setMediaSizeName(MediaSizeName name) {
		this.mediaSizeName = name;
	}

	/**
	 * Set the paper tray or manual feed.
	 * 
	 * @param media
	 */
	public void setMedia(Media media) {
		this.media = media;
	}

	/**
	 * Set the page ranges to print.
	 * 
	 * @param ranges
	 */
	public void setPageRanges(PageRanges ranges) {
		this.pageRanges = ranges;
	}

	/**
	 * Set landscape or portrait orientation.
	 * 
	 * @param isLandscape
	 */
	public void setLandscape(boolean isLandscape) {
		orientation = isLandscape ? OrientationRequested.LANDSCAPE : OrientationRequested.PORTRAIT;
	}
	
	public void setInMillimeters(boolean inMillimeters){
		this.inMillimeters = inMillimeters;
	}
	
	public void setCollated(boolean collated){
		this.collated = collated;
	}
	
	public void setDestination(URI destination){
		this.destination = destination;
	}

	/**
	 * Execute the printing job on the given service using the configuration
	 * we've specified. Nothing is printed if the service is null.
	 * 
	 * @throws PrintException if the job fails.
	 */
	public void print(PrintService service) throws PrintException {
		if(service != null){
			DocPrintJob job;
			
			// Define the document type to print
			SimpleDoc doc = new SimpleDoc(printable,
					DocFlavor.SERVICE_FORMATTED.PRINTABLE,
					new HashDocAttributeSet());

			// Get ready to submit this print job request
			job = service.createPrintJob();

			// Send the job, passing any error on to the caller
			try {
				job.print(doc, buildAttributes());
			} catch (PrintException e) {
				throw e;
			}
		}
	}

	/**
	 * Get an array of media supported by the printer service.
	 * 
	 * @param service The Printer Service we want to query.
	 * @param mediaClass The type values to build into the array.
	 * @return An array of the requested sort of these.
	 */
	@SuppressWarnings("rawtypes")
	private Media[] getSupportedMedia(PrintService service, Class mediaClass) {
		
		List<Media> result = new ArrayList<Media>();
		
		if(service != null)
		{
			Media[] media = (Media[]) service.getSupportedAttributeValues(Media.class,
					DocFlavor.SERVICE_FORMATTED.PRINTABLE, null);
			
			for(Media i: media != null ? media : new Media[0]){
				if (mediaClass.isAssignableFrom(i.getClass())) {
					result.add(i);
				}
			}
		}
		
		return result.toArray(new Media[result.size()]);
	}

	/**
	 * Scan the available printers for possible useful information.
	 */
	private void lookupServices() {
		printServices = Arrays.asList(PrintServiceLookup.lookupPrintServices(
				DocFlavor.SERVICE_FORMATTED.PRINTABLE,
				new HashPrintRequestAttributeSet()));
	}

	/**
	 * Build up the set of attributes we'll pass to the printer.
	 * 
	 * @return The attributes to transmit to the print engine.
	 */
	private PrintRequestAttributeSet buildAttributes() {
		PrintRequestAttributeSet attributes = new HashPrintRequestAttributeSet();

		// Add paper size
		attributes.add(mediaSizeName != null ? mediaSizeName : MediaSizeName.ISO_A4);
		
		// Add paper type
		if(media != null) {
			attributes.add(media);
		}

		// Add number of copies
		attributes.add(new Copies(copies));

		// Add page ranges
		if (pageRanges != null) {
			attributes.add(pageRanges);
		}

		// Add orientation
		attributes.add(orientation);

		// Add margins
		attributes.add(getPrintableArea());

		// Choose if the copies will be subdivided or not
		attributes.add(collated ? SheetCollate.COLLATED : SheetCollate.UNCOLLATED);

		// Specify we will print a whole copy before proceeding to the next
		attributes.add(MultipleDocumentHandling.SINGLE_DOCUMENT);
		
		if(destination != null){
			attributes.add(new Destination(destination));
		}

		return attributes;
	}

	/**
	 * Build the printable area of the paper from the margins, in inches
	 * (ISO A4 is used when no media size is set).
	 */
	private MediaPrintableArea getPrintableArea() {
		float x = scaleMargin(leftMargin);
		float y = scaleMargin(topMargin);

		// this assumes that the document being printed is the the same size as the paper.
		MediaSize sz = mediaSizeName != null ? MediaSize.getMediaSizeForName(mediaSizeName) : MediaSize.getMediaSizeForName(MediaSizeName.ISO_A4);
		if (sz == null)
			sz = MediaSize.getMediaSizeForName(MediaSizeName.ISO_A4);
		float[] size = sz.getSize(MediaPrintableArea.INCH);
		float pageW = size[0],
		pageH = size[1], 
		w = pageW - scaleMargin(rightMargin) - x, 
		h = pageH - scaleMargin(bottomMargin) - y;

		// ensure values are positive
		if (w <= 0)
			w = 0.1f;
		if (h <= 0)
			h = 0.1f;

		return new MediaPrintableArea(x, y, w, h, MediaPrintableArea.INCH);
	}
	
	/**
	 * Convert a margin given in millimeters to inches
	 */
	private float scaleMargin(double margin){
		return (float) (inMillimeters ? margin / MARGIN_DIVISOR : margin);
	}

}
