/*
 * Lists image-library entries as a picture with a week caption, and opens the management screen
 * for an entry when its row is tapped. Each holder gets its click listener once in
 * onCreateViewHolder. onBindViewHolder loads the picture through Glide, and uses a bundled
 * placeholder when the entry has no usable URL.
 */
package com.taldavia.themethod.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taldavia.themethod.R;
import com.taldavia.themethod.model.ImageLibrary;
import com.taldavia.themethod.module.progress.ImageLibraryManagementActivity;

import java.util.List;

public class ImageLibraryRecyclerAdapter extends RecyclerView.Adapter<ImageLibraryRecyclerAdapter.ViewHolder> {
    
    /**
     * URL value treated like an empty one, so such entries show the placeholder instead of loading
     * from that address.
     */
    private final String DEFAULTURL = "http:";
    private List<ImageLibrary> imageLibraryList;
    private Context context;

    public ImageLibraryRecyclerAdapter(Context context,List<ImageLibrary> imageLibraryList){
        this.imageLibraryList = imageLibraryList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_library_list, parent, false);
        final ViewHolder holder = new ViewHolder(view);
        holder.itemView.setOnClickListener(v -> {
            // getAdapterPosition is read at tap time, so the id, week id and week name passed on
            // belong to the entry currently shown.
            ImageLibrary imageLibrary= imageLibraryList.get(holder.getAdapterPosition());
            ImageLibraryManagementActivity.actionStart(context,imageLibrary.getId(),imageLibrary.getWeek_id(),imageLibrary.getWeek_name());
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ImageLibrary imageLibrary = imageLibraryList.get(position);
        String url = imageLibrary.getUrl();
        // A null or empty URL, or one equal to DEFAULTURL, takes the placeholder branch; every
        // other string goes to Glide as it is.
        if (TextUtils.isEmpty(url)||url.equals(DEFAULTURL)){
            Glide.with(context).load(R.drawable.progress_empty_image).into(holder.imgLibrary);
        }else{
            Glide.with(context).load(imageLibrary.getUrl()).into(holder.imgLibrary);
        }
        // The caption is set on every bind, so a recycled row never keeps the previous week's
        // name.
        holder.tvLibrary.setText(imageLibrary.getWeek_name());
    }

    @Override
    public int getItemCount() {
        return imageLibraryList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_library)
        ImageView imgLibrary;
        @BindView(R.id.tv_library)
        TextView tvLibrary;
        @BindView(R.id.cv_image_library)
        CardView cvImgLibrary;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
