/*
 * Shows blog entries as rows with a picture and a title, and hands a tapped row's details to a
 * listener set by the caller. Rows come from the list given at construction; a tap reads the row's
 * current position, packs that blog's url, bookmark flag and id into a Bundle and calls the
 * listener. setOnBlogLinkClickListener must be called before any row can be tapped, since the tap
 * handler calls the listener directly.
 */
package com.taldavia.themethod.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.taldavia.themethod.R;
import com.taldavia.themethod.model.Blog;

import java.util.List;

public class BlogHomeRecyclerAdapter extends RecyclerView.Adapter<BlogHomeRecyclerAdapter.ViewHolder> {

    private List<Blog> blogs;
    private Context context;
    /**
     * Receives the Bundle for a tapped row; BlogListRecyclerAdapter's read-more button uses the
     * same interface.
     */
    private OnBlogLinkClickListener linkClickListener;

    public BlogHomeRecyclerAdapter(Context context, List<Blog> blogs) {
        this.blogs = blogs;
        this.context = context;
    }

    public void setOnBlogLinkClickListener(OnBlogLinkClickListener listener) {
        this.linkClickListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_blog_home_list, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.itemView.setOnClickListener(v -> {
            // A row that has no position at that moment, as while the list changes, opens nothing.
            if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) return;
            Blog blog = blogs.get(holder.getAdapterPosition());
            // Receivers must use these exact key names, including is_booked_marked: url and id are
            // strings, is_booked_marked a boolean.
            Bundle bundle = new Bundle();
            bundle.putString("url", blog.getUrl());
            bundle.putBoolean("is_booked_marked", blog.isMarked());
            bundle.putString("id", blog.getId());
            linkClickListener.OnBlogLinkClick(bundle);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Blog blog = blogs.get(position);
        if (blog != null) {
            // Null entries are skipped. A null image clears the row's picture, so a recycled row
            // shows none. The title is set for any non-null blog.
            if (blog.getImage() != null) {
                // Loads through the adapter's context, so in Glide the request follows that
                // context's lifecycle.
                Glide.with(context).load(blog.getImage()).into(holder.blogHomeImg);
            } else {
                Glide.with(context).clear(holder.blogHomeImg);
            }
            holder.blogHomeTitle.setText(blog.getName());

        }
    }

    @Override
    public int getItemCount() {
        return blogs.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.blog_home_img)
        ImageView blogHomeImg;
        @BindView(R.id.blog_home_title)
        TextView blogHomeTitle;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback for a tapped blog row; the Bundle holds the keys set in the click handlers.
     */
    public interface OnBlogLinkClickListener {
        void OnBlogLinkClick(Bundle bundle);
    }
}
