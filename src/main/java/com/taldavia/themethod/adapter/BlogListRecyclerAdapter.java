/*
 * Shows full blog entries as rows with a picture, up to four category buttons, title, date, body
 * text and a read-more button. Two listeners set by the caller receive taps: the read-more button
 * sends a Bundle with the blog's url, bookmark flag, id and row position, and each category button
 * sends its trimmed category name. Both setters should be called before rows can be tapped,
 * because the click handlers call the listeners directly. The list passed to the constructor is
 * read on every bind and count, so changes to it must be reported to the adapter.
 */
package com.taldavia.themethod.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public class BlogListRecyclerAdapter extends RecyclerView.Adapter<BlogListRecyclerAdapter.ViewHolder> {
    private List<Blog> blogs;
    private Context context;
    /**
     * Reuses BlogHomeRecyclerAdapter's listener type, so one handler can serve the Bundles of both
     * adapters.
     */
    private BlogHomeRecyclerAdapter.OnBlogLinkClickListener linkClickListener;
    /**
     * Gets the category text of a tapped category button.
     */
    private OnCategoryBtnClickListener categoryListener;

    public void setOnBlogLinkClickListener(BlogHomeRecyclerAdapter.OnBlogLinkClickListener listener) {
        this.linkClickListener = listener;
    }

    public void setOnCategoryBtnClickListener(OnCategoryBtnClickListener listener) {
        this.categoryListener = listener;
    }

    public BlogListRecyclerAdapter(Context context, List<Blog> blogs) {
        this.context = context;
        // Keeps a reference to the caller's list, so edits the caller makes show up on the next
        // bind.
        this.blogs = blogs;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_blog_list, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // The read-more handler is set once per holder and looks up the blog at tap time, so a
        // reused holder reports the blog it currently shows.
        holder.readMore.setOnClickListener(v -> {
            Blog blog = blogs.get(holder.getAdapterPosition());
            Bundle bundle = new Bundle();
            bundle.putString("url", blog.getUrl());
            bundle.putBoolean("is_booked_marked", blog.isMarked());
            bundle.putString("id", blog.getId());
            // Unlike the home adapter's Bundle, this one also carries position, the row index read
            // at tap time.
            bundle.putInt("position", holder.getAdapterPosition());
            linkClickListener.OnBlogLinkClick(bundle);
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Blog blog = blogs.get(position);
        // Glide cancels any earlier load on the same ImageView before starting this one, so a
        // recycled row does not receive the previous blog's picture.
        Glide.with(context).load(blog.getImage()).into(holder.blogImg);
        // The category count decides how many buttons are filled, in list order: category1 gets
        // index 0, up to category4 for index 3. For example, two categories fill category1 and
        // category2 and the other two stay hidden. Any other count, including zero, shows none,
        // so a recycled row keeps no buttons of the blog it showed before.
        holder.category1.setVisibility(View.GONE);
        holder.category2.setVisibility(View.GONE);
        holder.category3.setVisibility(View.GONE);
        holder.category4.setVisibility(View.GONE);
        // The size of the category list chooses the case; getCategories must return a non-null
        // list.
        switch (blog.getCategories().size()) {
            case 1:
                // Names are trimmed, so surrounding spaces neither show on the button nor reach
                // the listener.
                String categoryName1 = blog.getCategories().get(0).trim();
                holder.category1.setVisibility(View.VISIBLE);
                holder.category1.setText(categoryName1);
                // Listeners are reset on each bind and each lambda captures the name from this
                // bind, so a visible button reports the category it displays, not one from an
                // earlier bind.
                holder.category1.setOnClickListener(v -> categoryListener.OnCategoryBtnClick(categoryName1));
                break;
            case 2:
                String categoryName2 = blog.getCategories().get(0).trim();
                String categoryName3 = blog.getCategories().get(1).trim();
                holder.category1.setVisibility(View.VISIBLE);
                holder.category2.setVisibility(View.VISIBLE);
                holder.category1.setText(categoryName2);
                holder.category2.setText(categoryName3);
                holder.category1.setOnClickListener(v -> categoryListener.OnCategoryBtnClick(categoryName2));
                holder.category2.setOnClickListener(v -> categoryListener.OnCategoryBtnClick(categoryName3));
                break;
            case 3:
                String categoryName4 = blog.getCategories().get(0).trim();
                String categoryName5 = blog.getCategories().get(1).trim();
                String categoryName6 = blog.getCategories().get(2).trim();
                holder.category1.setVisibility(View.VISIBLE);
                holder.category2.setVisibility(View.VISIBLE);
                holder.category3.setVisibility(View.VISIBLE);
                holder.category1.setText(categoryName4);
                holder.category2.setText(categoryName5);
                holder.category3.setText(categoryName6);
                holder.category1.setOnClickListener(v -> categoryListener.OnCategoryBtnClick(categoryName4));
                holder.category2.setOnClickListener(v -> categoryListener.OnCategoryBtnClick(categoryName5));
                holder.category3.setOnClickListener(v -> categoryListener.OnCategoryBtnClick(categoryName6));
                break;
            case 4:
                String categoryName7 = blog.getCategories().get(0).trim();
                String categoryName8 = blog.getCategories().get(1).trim();
                String categoryName9 = blog.getCategories().get(2).trim();
                String categoryName10 = blog.getCategories().get(3).trim();
                holder.category1.setVisibility(View.VISIBLE);
                holder.category2.setVisibility(View.VISIBLE);
                holder.category3.setVisibility(View.VISIBLE);
                holder.category4.setVisibility(View.VISIBLE);
                holder.category1.setText(categoryName7);
                holder.category2.setText(categoryName8);
                holder.category3.setText(categoryName9);
                holder.category4.setText(categoryName10);
                holder.category1.setOnClickListener(v -> categoryListener.OnCategoryBtnClick(categoryName7));
                holder.category2.setOnClickListener(v -> categoryListener.OnCategoryBtnClick(categoryName8));
                holder.category3.setOnClickListener(v -> categoryListener.OnCategoryBtnClick(categoryName9));
                holder.category4.setOnClickListener(v -> categoryListener.OnCategoryBtnClick(categoryName10));
                break;
            // Five or more categories also land here, so none are shown for such a blog.
            default:
                break;
        }


        // Title, date and body are shown as given; getCreated is displayed without any formatting
        // here.
        holder.blogTitle.setText(blog.getName());
        holder.blogDate.setText(blog.getCreated());
        holder.blogTextBody.setText(blog.getText_body());
    }

    @Override
    public int getItemCount() {
        return blogs.size();
    }

    /**
     * Holds the row's views, filled by ButterKnife.bind in the constructor from the matching
     * binding class.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.blog_img)
        ImageView blogImg;
        @BindView(R.id.category1)
        Button category1;
        @BindView(R.id.category2)
        Button category2;
        @BindView(R.id.category3)
        Button category3;
        @BindView(R.id.category4)
        Button category4;
        @BindView(R.id.blog_title)
        TextView blogTitle;
        @BindView(R.id.blog_date)
        TextView blogDate;
        @BindView(R.id.read_more)
        Button readMore;
        @BindView(R.id.blog_textbody)
        TextView blogTextBody;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callback that receives the trimmed name of a tapped category button.
     */
    public interface OnCategoryBtnClickListener {
        void OnCategoryBtnClick(String category);
    }
}
