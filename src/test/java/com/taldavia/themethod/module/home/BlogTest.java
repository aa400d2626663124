/*
 * Drives the knowledge base screens under the test backend: each test signs in, goes from home to
 * the categories screen and then searches, pages, bookmarks or opens blogs, checking the lists
 * shown and the member's bookmarks on the backend. Some tests add bookmarks on the backend before
 * the screens load, so the lists start from those.
 */
package com.taldavia.themethod.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.taldavia.themethod.AppTestBase;
import com.taldavia.themethod.R;
import com.taldavia.themethod.view.ScrollViewExt;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J23 read a blog, J24 bookmark, J25 categories, J26 a category's blogs, J27 keyword search, J28 bookmarks, J29 bookmark search. */
public class BlogTest extends AppTestBase {
    private Activity knowledgeBase() {
        Activity home = signIn("ann@example.com");
        // Waits for the member's name, so home has loaded before See all is tapped.
        until(() -> screen(home).contains("Ann Lee"));
        home.findViewById(R.id.see_all).performClick();
        Activity categories = follow(home);
        until(() -> screen(categories).contains("Mindset"));
        return categories;
    }

    private static void enter(EditText field, String text) {
        field.setText(text);
        // Only the key-down of Enter is sent, and the searches below start from it.
        field.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @Test
    public void categoryListsItsBlogs() {
        Activity categories = knowledgeBase();
        // The seed's categories show in this order, and the first opens a list of Nutrition blogs
        // only.
        assertTrue(screen(categories).contains("Nutrition\nTraining\nMindset"));
        RecyclerView list = categories.findViewById(R.id.category_recycler_view);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Activity nutrition = follow(categories);
        until(() -> screen(nutrition).contains("Fibre for fullness"));
        String shown = screen(nutrition);
        assertTrue(shown.contains("Nutrition") && shown.contains("Protein at every meal") && shown.contains("Hydration basics"));
        assertFalse(shown.contains("Squat form"));
    }

    @Test
    public void keywordSearchPagesThroughAllBlogs() {
        Activity categories = knowledgeBase();
        enter(categories.findViewById(R.id.search_blogs), "a");
        Activity results = follow(categories);
        RecyclerView list = results.findViewById(R.id.recycler_view);
        // The first page loads 5 results; scrolling the scroll view to its bottom loads the 2
        // left.
        until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        ScrollViewExt scroll = results.findViewById(R.id.scroll_blog_list);
        // The child's bottom less the view's height is the furthest the view can scroll, the end
        // of the list.
        scroll.scrollTo(0, scroll.getChildAt(0).getBottom() - scroll.getHeight());
        until(() -> list.getAdapter().getItemCount() == 7);
        list.findViewHolderForAdapterPosition(6).itemView.findViewById(R.id.read_more).performClick();
        follow(results).findViewById(R.id.btn_bookmark).performClick();
        // Bookmarking from a blog reloads the results from the first page, back to 5.
        until(() -> list.getAdapter().getItemCount() == 5);
        // Scrolling to the top first makes the next scroll to the bottom a change of position,
        // since scrollTo to where the view already is reports no scroll.
        scroll.scrollTo(0, 0);
        scroll.scrollTo(0, scroll.getChildAt(0).getBottom() - scroll.getHeight());
        until(() -> list.getAdapter().getItemCount() == 7);
        scroll.scrollTo(0, scroll.getChildAt(0).getBottom() - scroll.getHeight());
        // A further page holds nothing, which the app reports in a toast.
        until(() -> "No more to load".equals(ShadowToast.getTextOfLatestToast()));

        enter(categories.findViewById(R.id.search_blogs), "nothing like this");
        Activity none = follow(categories);
        // A search with no match shows the empty view.
        until(() -> none.findViewById(R.id.no_article_container).getVisibility() == View.VISIBLE);
    }

    @Test
    public void bookmarkMadeOnABlogShowsInTheBookmarks() {
        Activity categories = knowledgeBase();
        RecyclerView bookmarks = categories.findViewById(R.id.recycler_view);
        until(() -> bookmarks.getAdapter() != null);
        // The seed holds a single bookmark.
        assertEquals(1, bookmarks.getAdapter().getItemCount());

        // Signing in again opens a second home while the categories screen stays open, so its
        // bookmark list must update from a change made elsewhere.
        Activity home = signIn("ann@example.com");
        RecyclerView grid = home.findViewById(R.id.recycler_view);
        until(() -> grid.getAdapter() != null);
        // The third grid item opens blog 3, not yet bookmarked.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        Activity blog = follow(home);
        assertEquals(backend.baseUrl() + "pages/blogs/3", shadowOf((WebView) blog.findViewById(R.id.web_view)).getLastLoadedUrl());
        Button bookmark = blog.findViewById(R.id.btn_bookmark);
        assertEquals("Bookmark", bookmark.getText().toString());
        bookmark.performClick();
        until(() -> "Remove bookmark".equals(bookmark.getText().toString()));
        assertTrue(backend.member("ann@example.com").getAsJsonArray("bookmarks").toString().contains("\"3\""));
        // The still-open categories list gains the new bookmark, Squat form.
        until(() -> bookmarks.getAdapter().getItemCount() == 2 && screen(categories).contains("Squat form"));

        // Removing the bookmark takes the list back to the seed's one.
        bookmark.performClick();
        until(() -> "Bookmark".equals(bookmark.getText().toString()));
        until(() -> bookmarks.getAdapter().getItemCount() == 1);
    }

    @Test
    public void bookmarkSearchFiltersTheBookmarks() {
        // Adding bookmark 6 makes two; sleep keeps one of them, and squat matches neither, so the
        // empty view shows.
        backend.member("ann@example.com").getAsJsonArray("bookmarks").add("6");
        Activity categories = knowledgeBase();
        RecyclerView bookmarks = categories.findViewById(R.id.recycler_view);
        until(() -> bookmarks.getAdapter() != null && bookmarks.getAdapter().getItemCount() == 2);
        enter(categories.findViewById(R.id.search_bookmarked_blogs), "sleep");
        until(() -> bookmarks.getAdapter().getItemCount() == 1);
        assertTrue(screen(categories).contains("Sleep and progress"));
        enter(categories.findViewById(R.id.search_bookmarked_blogs), "squat");
        until(() -> categories.findViewById(R.id.no_article_container).getVisibility() == View.VISIBLE);
    }

    @Test
    public void laterBookmarkPagesFollowTheListShown() {
        // Six more bookmarks make seven: five on the first page and two on the next.
        for (String id : new String[]{"2", "3", "4", "5", "6", "7"}) backend.member("ann@example.com").getAsJsonArray("bookmarks").add(id);
        Activity categories = knowledgeBase();
        RecyclerView bookmarks = categories.findViewById(R.id.recycler_view);
        until(() -> bookmarks.getAdapter() != null && bookmarks.getAdapter().getItemCount() == 5);
        ScrollViewExt scroll = categories.findViewById(R.id.scroll_bookmarked_blog_list);
        scroll.scrollTo(0, scroll.getChildAt(0).getBottom() - scroll.getHeight());
        until(() -> bookmarks.getAdapter().getItemCount() == 7);
        bookmarks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.read_more).performClick();
        // Removing a bookmark from its blog reloads the list to its first five.
        follow(categories).findViewById(R.id.btn_bookmark).performClick();
        until(() -> bookmarks.getAdapter().getItemCount() == 5);

        // Tapping a row's Nutrition label filters the bookmarks to that category, two of them;
        // loading more must keep that filter and find nothing further.
        find(bookmarks.findViewHolderForAdapterPosition(0).itemView, "Nutrition").performClick();
        until(() -> bookmarks.getAdapter().getItemCount() == 2);
        scroll.scrollTo(0, scroll.getChildAt(0).getBottom() - scroll.getHeight());
        until(() -> "No more to load".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, bookmarks.getAdapter().getItemCount());
    }

    @Test
    public void readMoreOpensTheBlogFromAList() {
        Activity categories = knowledgeBase();
        RecyclerView bookmarks = categories.findViewById(R.id.recycler_view);
        until(() -> bookmarks.getAdapter() != null);
        // The first bookmark is blog 1, shown as already bookmarked.
        bookmarks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.read_more).performClick();
        Activity blog = follow(categories);
        assertEquals("Remove bookmark", ((Button) blog.findViewById(R.id.btn_bookmark)).getText().toString());
        assertEquals(backend.baseUrl() + "pages/blogs/1", shadowOf((WebView) blog.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
