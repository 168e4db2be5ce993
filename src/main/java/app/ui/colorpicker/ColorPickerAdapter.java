/*
 * Shows each drawable resource in images as a full-width image row, decoded on every bind. Only
 * the row at selectedIndex shows the copy recoloured with selectedColor by ImageUtils; the others
 * show the plain decode. A click reads the row's position back from the view tag, stores it as
 * selectedIndex and hands it to the listener, so setListener must be called before any click.
 */
package app.ui.colorpicker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.tormenix.app.other.image.ImageUtils;

public class ColorPickerAdapter extends RecyclerView.Adapter<ColorPickerAdapter.ViewHolder> {

    OnImageClickListener listener;
    int selectedColor;
    /**
     * Starts at 0, so the first image is shown selected before any click.
     */
    int selectedIndex = 0;
    int[] images;

    public ColorPickerAdapter(int[] images) {
        this.images = images;
    }

    public ColorPickerAdapter setListener(OnImageClickListener listener) {
        this.listener = listener;
        return this;
    }


    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = new ImageView(parent.getContext());
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Bitmap whiteBitmap = BitmapFactory.decodeResource(holder.imageView.getResources(), images[position]);
        Bitmap processedBitmap = ImageUtils.replaceColorPixExceptWhite(whiteBitmap, selectedColor);
        holder.imageView.setImageBitmap(selectedIndex == position ? processedBitmap : whiteBitmap);
        // The tag passes the bound position to the click handler, which is made once per holder
        // and outlives any one position.
        holder.imageView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return images.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ViewHolder(View v) {
            super(v);
            imageView = (ImageView) v;

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedIndex = (Integer) v.getTag();
                    listener.onImageClick(selectedIndex);
                }
            });
        }
    }

    public interface OnImageClickListener {
        void onImageClick(int p);

    }

}
