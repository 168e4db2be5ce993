/*
 * Two-state enum with an end state and a storage state.
 */
package constant;

public enum StorageState {

    // 结束状态
    END,

    STORAGE
}
