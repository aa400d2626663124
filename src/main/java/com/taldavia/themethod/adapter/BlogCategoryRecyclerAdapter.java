/*
 * Shows a scrolling list of blog categories, each row with a picture and a name, and opens the
 * blog list for a category when its row is tapped. Every row is read from the one Categories
 * object given at construction, so changes to its list must be reported to the adapter.
 * onCreateViewHolder attaches the tap handler once per holder, and onBindViewHolder fills that
 * holder's image and text for a position.
 */
package com.taldavia.themethod.adapter;

import android.content.Context;
import android.text.TextUtils;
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
import com.taldavia.themethod.model.Categories;
import com.taldavia.themethod.model.Category;
import com.taldavia.themethod.module.home.BlogListActivity;
import com.taldavia.themethod.utils.Global;

public class BlogCategoryRecyclerAdapter extends RecyclerView.Adapter<BlogCategoryRecyclerAdapter.ViewHolder> {


    /**
     * Holds the category list object shared with the caller; all three adapter methods read
     * through it.
     */
    private Categories categories;
    private Context context;

    public BlogCategoryRecyclerAdapter(Context context, Categories categories) {
        this.categories = categories;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_blog_category, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.itemView.setOnClickListener(v -> {
            // Position is read at tap time rather than captured at creation, since one holder is
            // reused for different rows.
            int pos = holder.getAdapterPosition();
            Category category = categories.getCategories().get(pos);
            BlogListActivity.actionStart(context, category.getName(), null);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A null entry clears the image but leaves the row's text untouched, since the name is set
        // only for a non-null category.
        Category category = categories.getCategories().get(position);
        if (category != null && !TextUtils.isEmpty(category.getFeature_image())) {
            // Loads through the application context, so the request is not tied to the hosting
            // screen's lifecycle. A null or empty image string clears the row's picture instead.
            Glide.with(Global.getApplicationContext()).load(category.getFeature_image()).into(holder.blogCategoryImg);
        } else {
            Glide.with(Global.getApplicationContext()).clear(holder.blogCategoryImg);
        }
        if (category != null) {
            holder.blogCategoryText.setText(category.getName());
        }
    }

    @Override
    public int getItemCount() {
        // Row count follows the size of the list inside categories, read fresh on every call.
        return categories.getCategories().size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.blog_category_img)
        ImageView blogCategoryImg;
        @BindView(R.id.blog_category_text)
        TextView blogCategoryText;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
