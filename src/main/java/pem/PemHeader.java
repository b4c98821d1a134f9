/*
 * Name/value pair for a PEM header line, compared by value with null equal to null.
 */
package pem;

public class PemHeader {

    private String name;
    private String value;

    /**
     * Null maps to 1 so a null field still adds to the hash.
     */
    private int hashOf(String text) {
        if (text == null)
            return 1;
        return text.hashCode();
    }

    private boolean equalStrings(String first, String second) {
        if (first == second)
            return true;
        if ((first == null) || (second == null))
            return false;
        return first.equals(second);
    }

    public String getName(){
        return this.name;
    }

    public String getValue(){
        return this.value;
    }

    @Override
    public boolean equals(java.lang.Object other){
        if (!(other instanceof PemHeader))
            return false;
        PemHeader header;
        header = (PemHeader)other;
        return (header == this) || ((equalStrings(this.name, header.name)) && (equalStrings(this.value, header.value)));

    }

    @Override
    public int hashCode(){
        // Example: name and value both null give 1 + 31 × 1 = 32.
        return hashOf(this.name) + 31 * hashOf(this.value);
    }

}
