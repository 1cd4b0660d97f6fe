/*
 * Formats numeric registration results from a small template language, and converts results to and
 * from locale-neutral text. formatResult walks the template, copies literal characters and
 * replaces each "$(...)" expression with a number computed by evaluateExpression. The sign is
 * stripped first and put back in front at the end. The two convertResult overloads turn a Double
 * into text with Locale.ROOT and parse such text back through a shared NumberFormat.
 */
package de.daltalix.webclient.mappings;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

public class RegistrationResult {
    /**
     * NumberFormat is not thread-safe, so every parse synchronizes on this shared instance.
     */
    private static final NumberFormat ROOT_FORMAT = NumberFormat.getInstance(Locale.ROOT);

    public static String formatResult(Double result, String resultFormat){
        if(result == null){
            return "";
        }

        // Expressions work on the absolute value, so modulus and flooring apply to the magnitude.
        // The minus sign is added once, before the whole string.
        boolean negativeResult = false;
        if(result < 0){
            negativeResult = true;
            result = -result;
        }

        String resultString = "";
        int index = 0;
        // This is set when an expression yields exactly "0". While it is set, literal characters
        // are dropped, and the next expression ignores its negative "." width.
        boolean previousnull = false;
        while(index < resultFormat.length()){
            char curChar = resultFormat.charAt(index);
            switch(curChar){
                case '$':
                    // A '$' must be followed by another character, which picks between an
                    // expression and a two-character code.
                    char nextChar = resultFormat.charAt(index + 1);

                    if('(' == nextChar){
                        String expression = resultFormat.substring(index + 2);

                        // The expression runs up to the first ')'. The index then skips the
                        // expression plus 3 characters for "$(" and ")".
                        String[] split = expression.split("\\)");

                        expression = split[0];
                        String evaluated = evaluateExpression(result, expression, previousnull);
                        previousnull = false;

                        // Trace for template "$(/60|.0):$(%60|.-2|.0)". With 90, the first
                        // expression gives "1", ':' is kept, and the second gives "30" padded to
                        // "30", so the output is "1:30". With 30, the first expression gives "0",
                        // so the ':' is dropped and the padding is skipped, giving "30".
                        if("0".equals(evaluated)){
                            previousnull = true;

                            // A zero is written as "0" only when nothing has been output yet and
                            // no later "$(" expression follows. This way a template whose only
                            // value is zero still shows a digit.
                            if(((split.length < 2) || (!split[1].contains("$("))) && "".equals(resultString)){
                                resultString = "0";
                            }
                        }else {
                            resultString += evaluated;
                        }

                        index += expression.length() + 3;
                        continue;
                    }else{
                        // A '$' followed by anything other than '(' consumes two characters.
                        // Because the char overload returns an empty string for every input, such
                        // pairs vanish from the output.
                        resultString += evaluateExpression(nextChar);
                        index += 2;
                        continue;
                    }
                default:
                    if(!previousnull){
                        resultString += curChar;
                    }
                    index++;
                    continue;
            }
        }

        if(negativeResult){
            resultString = "-" + resultString;
        }
        return resultString;
    }

    private static String evaluateExpression(char expression){
        switch (expression){
            case 'P':
                return "";
        }
        return "";
    }

    private static String evaluateExpression(double result, String expression, boolean omitLeadingZeros){
        // Parts are separated by '|'. "*n" multiplies, "/n" divides, "%n" takes a remainder, ".n"
        // with n of 0 or more sets the decimals, and ".-n" sets a zero-padded minimum integer
        // width. A later part of the same kind overrides an earlier one. Parts starting with any
        // other character are parsed but have no effect.
        String[] parts = expression.split("\\|");

        int predecimal = 0, postdecimal = -1;
        double factor = 1, modulus = 0;

        for(String part : parts){
            Integer value = Integer.valueOf(part.substring(1));

            switch(part.charAt(0)){
                case '*':
                    factor = value;
                    break;
                case '/':
                    factor = 1d / value;
                    break;
                case '%':
                    modulus = value;
                    break;
                case '.':
                    if(value >= 0){
                        postdecimal = value;
                    }
                    if(value < 0 && !omitLeadingZeros){
                        predecimal = -value;
                    }
                    break;
            }
        }

        result = result * factor;
        if(modulus != 0){
            // This is a floored remainder: 90 with "%60" gives 90 - 1*60 = 30.
            result = result - Math.floor(result / modulus) * modulus;
        }

        // With zero decimals the value is floored instead of being rounded by the format. So 1.5
        // shows as "1", not "2".
        if(postdecimal == 0){
            result = Math.floor(result);
        }

        String formatString = "%";
        if(predecimal > 0){
            if(postdecimal > 0){
                // The width of %0Nf counts the whole field, so the decimals plus the point are
                // added to it. For example, ".-2|.1" builds "%04.1f", and 5.2 becomes "05.2".
                predecimal += postdecimal + 1;
            }
            formatString += "0" + predecimal;
        }
        // Without a non-negative "." part, the format is plain "%f", which prints six decimals.
        if(postdecimal >= 0){
            formatString += "." + postdecimal;
        }
        formatString += "f";

        return String.format(formatString, result);
    }

    public static String convertResult(Double result) {
        if(result == null){
            return null;
        }
        return String.format(Locale.ROOT, "%s", result);
    }

    public static Double convertResult(String registrationResultString) throws ParseException {
        Double registrationResult = null;
        if (registrationResultString != null) {
            // A null input returns null. Text that does not start with a number throws
            // ParseException. Any trailing non-numeric text after a leading number is ignored by
            // NumberFormat.parse.
            synchronized (ROOT_FORMAT) {
                registrationResult = ROOT_FORMAT.parse(registrationResultString).doubleValue();
            }
        }
        return registrationResult;
    }
}
