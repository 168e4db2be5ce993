/*
 * Immutable holder for two strings, set once in the constructor and read through the two getters.
 */
package feedback;

public class StringPair {
    private String second;
    private String first;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getSecond() {
        return second;
    }


    public String getFirst() {
        return first;
    }

}
