/*
 * Declares seven public, non-final view fields and nothing that fills them, so each field stays
 * null until a caller assigns it directly.
 */
package databinding;

import androidx.viewbinding.ViewBinding;

import android.widget.Button;
import android.widget.TextView;

import com.tormenix.app.other.widget.edittext.EditTextWithClear;

public final class PlaceholderFieldsBinding implements ViewBinding {

    public TextView textView;
    public EditTextWithClear editText;
    public TextView textView2;
    public Button button;
    public TextView textView3;
    public EditTextWithClear editText2;
    public EditTextWithClear editText3;
}
