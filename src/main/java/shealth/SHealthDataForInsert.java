/*
 * Holds one field to write to a health record: a key, its value as text, and an int code that
 * tells WeightDataInserter how to parse the value.
 */
package shealth;

public class SHealthDataForInsert {
    /**
     * WeightDataInserter parses by this code: 0 string, 1 long, 2 int, 3 bytes, 4 float, 5 double,
     * anything else string.
     */
    private int type;
    private String key;
    private String value;

    public SHealthDataForInsert(int type, String key, String value) {
        this.type = type;
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "SHealthDataForInsert{" +
                "type=" + type +
                ", key='" + key + '\'' +
                ", value='" + value + '\'' +
                '}';
    }

    public SHealthDataForInsert() {}
}
