/*
 * Decodes a base64 data URL and writes the bytes to the file at path, sending progress to the
 * RxJava emitter as percentages from 0 to 100 and then completing.
 */
package app.gallery;

import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import io.reactivex.Emitter;

public class Base64ImageWriter {

    public void write(Emitter<? super Integer> emitter, String dataUrl, String path)  {
        // 去掉base64 data url的前缀部分，只需要保留base64编码的部分
        int prefixIndex = dataUrl.indexOf(";base64,");
        if (prefixIndex == -1) {
            emitter.onError(new RuntimeException("\u65e0\u6548\u7684\u56fe\u7247data url"));
            return;
        }
        // Keeps only the text after ";base64,". For example, "data:image/png;base64,AAAA" becomes
        // "AAAA".
        dataUrl = dataUrl.substring(prefixIndex+";base64,".length());

        byte[] decode = Base64.decode(dataUrl, Base64.DEFAULT);

        FileOutputStream oos = null;
        InputStream input = null;
        try {

            input = new ByteArrayInputStream(decode);
            long all = decode.length;

            oos = new FileOutputStream(path);

            byte[] b = new byte[2048];

            int len;
            long current = 0;
            emitter.onNext(0);
            while ((len = input.read(b)) != -1) {
                current += len;
                // Progress is the bytes copied so far over the decoded total. With 5000 bytes, the
                // first 2048-byte read reports 40. An empty payload ends the loop at once, so the
                // division never runs with a zero total.
                emitter.onNext((int) (current*100/all));
                oos.write(b, 0, len);
            }
            oos.flush();
            oos.close();
            input.close();
        } catch (IOException e) {
            emitter.onError(e);
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                }
            }
            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException e) {
                }
            }
        }

        // 出错时也会调用onComplete
        emitter.onComplete();
    }
}
