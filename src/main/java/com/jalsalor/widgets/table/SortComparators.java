/*
 * Picks a comparator for a column class and hands out one shared, null-tolerant instance per
 * comparator kind. forClass maps the class to a nested comparator class, instantiates it
 * reflectively on first use, wraps it in NullSafeComparator and caches it under the comparator
 * class. As a result, Integer and Double columns receive the same object. The nested comparators
 * assume non-null arguments, and the wrapper is what sorts nulls first.
 */
package com.jalsalor.widgets.table;

import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The {@link SortComparators} provides number of comparators for different column data
 * types such as natural ordering or numerical.
 */
public abstract class SortComparators {

    /**
     * Keyed by comparator class, not column class, so many column classes share one entry.
     */
    private static Map comparatorCache = new HashMap();
    /**
     * Splits strings into the tokens that NaturalOrderComparator compares pair by pair. The
     * pattern is compiled once, when the class loads.
     */
    private static Pattern tokenPattern = Pattern.compile(decode("\026i8\006\022\016&"));

    /**
     * Returns comparator for given class. The method caches the comparators.
     *
     * @param klass column class
     * @return comparator
     */
    public static Comparator forClass(final Class klass) {
        Class comparatorClass;
        if (klass == null) {
            comparatorClass = NaturalOrderComparator.class;
        } else if (Number.class.isAssignableFrom(klass)) {
            comparatorClass = NumberComparator.class;
        } else if (String.class.isAssignableFrom(klass)) {
            comparatorClass = NaturalOrderComparator.class;
        } else if (Comparable.class.isAssignableFrom(klass)) {
            comparatorClass = ComparableComparator.class;
        } else if (Calendar.class.isAssignableFrom(klass)) {
            comparatorClass = CalendarComparator.class;            
        } else {
            comparatorClass = NaturalOrderComparator.class;
        }

        try {
            if (comparatorCache.containsKey(comparatorClass)) {
                return (Comparator)comparatorCache.get(comparatorClass);
            }
        } catch (Exception e) {
            throw e;
        }
        
        try {
            // newInstance uses the implicit no-argument constructor of the nested class. Any
            // reflective failure is wrapped in a RuntimeException whose message includes the
            // comparator class.
            NullSafeComparator comparator = new NullSafeComparator((Comparator)comparatorClass.newInstance());
            comparatorCache.put(comparatorClass, comparator);
            return comparator;
        } catch (Exception e) { // Invalid Comparator class                                               
            throw new RuntimeException(lookupStrings[0] + comparatorClass + lookupStrings[1], e);
        }
    }

    // --------------------------------------------------------------------------------------------
    // static members
    // --------------------------------------------------------------------------------------------

    static class NullSafeComparator implements Comparator
    {
        private Comparator delegate;

        public NullSafeComparator(Comparator delegate)
        {
            this.delegate = delegate;
        }

        /**
         * Nulls sort before any value and equal each other, so compare(null, 5) is -1, compare(5,
         * null) is 1 and compare(null, null) is 0. Only two non-null values reach the delegate.
         */
        public int compare(Object o1, Object o2) {
            if ( o1 != null && o2 != null )
            {
                return delegate.compare( o1, o2 );
            }
            else if ( o1 == null && o2 != null )
            {
                return -1;
            }
            else if ( o1 != null && o2 == null )
            {
                return 1;
            }
            else
            {
                return 0;
            }
        }
    }

    static class ComparableComparator implements Comparator {

        public int compare(final Object o1, final Object o2) {
            return ((Comparable)o1).compareTo(o2);
        }
    }

    static class NumberComparator implements Comparator {

        public int compare(final Object o1, final Object o2) {
            // A non-Number first argument yields -1 and a non-Number second argument yields 1, so
            // non-numbers sort ahead of numbers.
            if (!(o1 instanceof Number)) {
                return -1;
            }
            if (!(o2 instanceof Number)) {
                return 1;
            }
            if (!(o1 instanceof Number) && !(o2 instanceof Number)) {
                return 0;
            }

            Number n1 = (Number)o1;
            Number n2 = (Number)o2;
            // Going through double lets mixed types meet: Integer 3 against Long 10 becomes 3.0
            // against 10.0 and gives a negative result. Double.compareTo puts NaN above everything
            // and -0.0 below 0.0.
            Double d1 = new Double(n1.doubleValue());
            Double d2 = new Double(n2.doubleValue());
            return d1.compareTo(d2);
        }
    }

    static class CalendarComparator extends ComparableComparator {

        public int compare(final Object o1, final Object o2) {
            // Both arguments must be Calendar instances, and their Date values are compared
            // through ComparableComparator.
            return super.compare(((Calendar)o1).getTime(), ((Calendar)o2).getTime());
        }
    }

    static class NaturalOrderComparator implements Comparator {

        /**
         * Sorts objects in alphabetical order taking numbers into consideration.
         */
        public int compare(final Object o1, final Object o2) {
            boolean singlePass = ExtendedTable.singlePassMode;

            // Upper-casing makes the order case-insensitive. A null argument would throw on
            // toString, which the NullSafeComparator wrapper from forClass prevents.
            String s1 = o1.toString().toUpperCase();
            String s2 = o2.toString().toUpperCase();

            Matcher m1 = tokenPattern.matcher(s1);
            Matcher m2 = tokenPattern.matcher(s2);
            // The && stops at whichever string runs out of tokens first, leaving the other
            // string's remaining tokens unexamined.
            while(m1.find() && m2.find()) {
                String c1 = m1.group();
                String c2 = m2.group();
                int result;
                // Tokens are compared by value only when both begin with a digit. For example, "2"
                // against "10" becomes 2.0 against 10.0 and gives a negative result, although "2"
                // is greater as a string. Other token pairs compare as plain strings.
                if (Character.isDigit(c1.charAt(0)) && Character.isDigit(c2.charAt(0))) {
                    result = new NumberComparator().compare(Double.valueOf(c1), Double.valueOf(c2));
                    if (singlePass) {
                        result = c1.compareTo(c2);
                    }
                } else {
                    result = c1.compareTo(c2);
                }
                if (result != 0) {
                    return result;
                }
                if (singlePass) {
                    break;
                }
            }
            // All tokens were equal...
            // return shorter first
            return s1.length() - s2.length();
        }
    }

    private static final String[] lookupStrings;
    static {
        String[] lookupStringsTmp = new String[2];
        // Message prefix and suffix placed around the comparator class in the forClass failure,
        // decoded once at class load.
        lookupStringsTmp[0] = decode("\011bf\026*jc|\016n)\177v\033:/-g\022+jn|\027>+\177r\016!8-").intern();
        lookupStringsTmp[1] = decode("jk|\010n9ba\016'$j").intern();
        lookupStrings = lookupStringsTmp;
    }

    /**
     * Reverses the XOR obfuscation of the string constants.
     */
    private static String decode(String s) {
        // Each character is XORed with one of five keys chosen by its index modulo 5.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 74;
                    break;
                case 1:
                    key = 13;
                    break;
                case 2:
                    key = 19;
                    break;
                case 3:
                    key = 122;
                    break;
                default:
                    key = 78;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars);
    }

}
