/*
 * Supplies one view per sticker of a StickerPack to an AdapterView, reusing views through a
 * ViewHolder kept in each view's tag. Each preview is made square at one third of the screen
 * width. Its image is loaded from the URI that StickerPackLoader builds from the pack identifier
 * and the sticker's file name, with errorResource shown first as a placeholder.
 */
package com.dalvavik.merrychristmasstickerwastickerswishfestivalstickerssantanewyear;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;

public class StickerAdapter extends BaseAdapter {

    private StickerPack stickerPack;
    Context context;
    private final int errorResource;


    public StickerAdapter(Context context, int errorResource, StickerPack stickerPack) {
        this.context = context;
        this.errorResource = errorResource;
        this.stickerPack = stickerPack;
    }

    @Override
    public int getCount() {
        return stickerPack.getStickers().size();
    }

    @Override
    public Object getItem(int position) {
        return stickerPack.getStickers().get(position);
    }

    @Override
    public long getItemId(int position) {
        // Sticker does not override equals, so indexOf compares references and usually returns the
        // position itself. If the same object sits at 0 and at 3, position 3 gets id 0.
        return stickerPack.getStickers().indexOf(getItem(position));
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        ViewHolder holder;

        if (view==null){

            // Inflated with no parent, so the preview's size comes only from the params set just
            // below.
            view = inflater.inflate(R.layout.sticker_image,null);

            holder = new ViewHolder();
            holder.stickerPreview = view.findViewById(R.id.sticker_preview);
            // For a 1080-pixel-wide screen, each preview becomes 360 by 360 and is centered in its
            // cell.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(Utils.getScreenWidth()/3,
                    Utils.getScreenWidth()/3);
            params.gravity = Gravity.CENTER;
            holder.stickerPreview.setLayoutParams(params);

            view.setTag(holder);
        }else{

            holder = (ViewHolder)view.getTag();
        }
        try {
            // Setting the placeholder first keeps a recycled view from showing its previous
            // sticker, and it stays visible if the URI step throws.
            holder.stickerPreview.setImageResource(errorResource);
            holder.stickerPreview.setImageURI(StickerPackLoader.getStickerAssetUri(stickerPack.identifier,stickerPack.getStickers().get(i).imageFileName));
            holder.stickerPreview.setScaleType(ImageView.ScaleType.FIT_XY);

        }catch (Exception e){
            // The exception is only printed, and the view is still returned showing the
            // placeholder.
            e.printStackTrace();

        }

        return view;
    }

    private class ViewHolder{
        SimpleDraweeView stickerPreview;
    }

}
