/*
 * Holds a mutable pair of strings, both null until assigned.
 */
package ads.model;

public class TextPair {
    public String key;
    public String value;
}
