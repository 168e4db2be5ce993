// Stand-in for the Luban image compressor (top.zibin.luban), which no registry here serves.
package top.zibin.luban;

/** Says whether the picture at a path should be compressed at all. */
public interface CompressionPredicate {
    boolean apply(String path);
}
