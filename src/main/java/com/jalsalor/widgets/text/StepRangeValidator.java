/*
 * Extends the range check with a step rule: a number is accepted only if it lies in range and its
 * distance from the minimum is a whole multiple of step. The subtraction and remainder are done in
 * BigDecimal, built from each double's decimal string, which keeps steps such as 0.1 exact. Any
 * failure throws ValueNotAllowedException with a localized message naming the value, the first two
 * allowed values and the maximum.
 */
package com.jalsalor.widgets.text;

import java.math.BigDecimal;
import java.text.MessageFormat;

import javax.swing.text.BadLocationException;

import com.jalsalor.widgets.util.Messages;

public class StepRangeValidator extends RangeValidator {
  /**
   * @param min
   * @param max
   * @param step Must be different than 0
   */
  public StepRangeValidator(double min, double max, double step) {
    super(min, max);
    // A zero step would make the remainder below divide by zero, so the constructor refuses it;
    // both 0.0 and -0.0 compare equal to zero.
    if(BigDecimal.valueOf(step).compareTo(BigDecimal.ZERO) == 0)
      throw new IllegalArgumentException(STRINGS[1]);
    this.step = step;
  }
  
  public StepRangeValidator(double min, double max, double step, int precision) {
    this(min, max, step);
    this.precision = precision;
  }

  public void setStep(double step){
	  this.step = step;
  }
  
  public void setPrecision(int precision){
    this.precision = precision;
  }

  @Override
  public void validate(DocumentChangeEvent modificationEvent)  throws ValueNotAllowedException {
      
    String newString = null;
    
    try{
      newString = modificationEvent.getDocument().getText(0, 
      																										modificationEvent.getDocument().getLength());
    }catch(BadLocationException ble){
      throw new ValueNotAllowedException();
    }
    
    if(newString.trim().length() == 0)
      return;
    
    double value = 0;
    
    try{
      value = Double.parseDouble(newString);
      BigDecimal result = BigDecimal.valueOf(value).subtract(BigDecimal.valueOf(getMinimum()));
      
      // With minimum 0.1, step 0.1 and text "0.3", result is 0.2 and its remainder is 0, so the
      // value passes; "0.35" leaves 0.05 and is refused. In plain double arithmetic, 0.3 - 0.1
      // would give 0.19999999999999998.
      if(isOutOfRange(value) || result.remainder(BigDecimal.valueOf(step)).compareTo(BigDecimal.ZERO) != 0){
        
        String stepError = Messages.getString(STRINGS[0]);
        // For integer and long documents the arguments are rounded, so a minimum of 1 and a step
        // of 2 show the second allowed value as 3.
        if(modificationEvent.getDocument() != null && 
            (modificationEvent.getDocument() instanceof IntegerDocument || 
             	modificationEvent.getDocument() instanceof LongRangeDocument))
          stepError = MessageFormat.format(stepError, 
          															 		new Object[]{newString, 
          																									 String.valueOf(Math.round(getMinimum())), 
          																									 String.valueOf(Math.round(getMinimum()) + Math.round(step)),
          																									 String.valueOf(Math.round(getMaximum()))});
        
        stepError = MessageFormat.format(stepError, 
        																 new Object[]{newString, 
        																							String.valueOf(getMinimum()), 
        																							String.valueOf(getMinimum() + step), 
        																							String.valueOf(getMaximum())});
        
        throw new ValueNotAllowedException(stepError);
        
      }
    }catch(NumberFormatException e){
      throw new ValueNotAllowedException();
    }
    
  }
  
  protected double step;
  protected int precision = -1;
  
  private static final String[] STRINGS;

  static {
    // Entry 0 is the message key for step errors; entry 1 is the text of the zero-step exception.
    STRINGS = new String[] { decode("\177@\\p\014hUYv\006'RD|\030"), decode("]IU9\033}D@9\005|RD9\006fU\020{\015)\021") };
  }

  /**
   * Decodes an encoded string constant.
   */
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    int position = 0;
    do {
      int key;
      switch (position % 5) {
      case 0:
        key = 9;
        break;
      case 1:
        key = 33;
        break;
      case 2:
        key = 48;
        break;
      case 3:
        key = 25;
        break;
      default:
        key = 104;
        break;
      }
      chars[position] = (char) (chars[position] ^ key);
      position++;
    } while (position < chars.length);
    return new String(chars).intern();
  }
}
