/*
 * Exercises the novel module against the local TestServer: the gender tabs of the novel home, ads
 * that fill tabs, the category filter, the shelf, the reader and the reading history, including
 * the shelf and history files under external storage. openNovelHome launches NovelListActivity
 * through XRNovelManager with a callback that appends to homePage, and tests check those values at
 * the end. follow starts whatever activity the previous one asked for, so each flow walks from
 * screen to screen as the system would. Other helpers find the fragment behind the visible
 * ViewPager page, rebuild a fragment's views by detaching and attaching it, and tap adapter
 * positions.
 */
package com.xr.xrsdk;

import static com.xr.test.TestServer.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.xr.coresdk.common.TogetherAdAlias;
import com.xr.test.TestServer;
import com.xr.xrsdk.fragment.BookFragment;
import com.xr.xrsdk.fragment.BookHistoryTabFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NovelTest {
    private Activity host;
    /**
     * Collects every boolean the home passes to the callback given in openNovelHome. JUnit creates
     * a new instance for each test method, so each test starts with an empty list.
     */
    private final List<Boolean> homePage = new ArrayList<>();

    @Before
    public void setUp() {
        TestServer.start();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private FragmentActivity openNovelHome() {
        XRNovelManager.getInstance().openNovelList(host, "u-novel", "key", "1", homePage::add);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(NovelListActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(NovelListActivity.class, started).setup().get();
    }

    /** Starts the activity that the given one asked for, as the system would. */
    private static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    /**
     * Assumes the fragment manager lists fragments in pager order, so index getCurrentItem() is
     * the fragment of the visible page.
     */
    private static View page(FragmentActivity activity) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        return activity.getSupportFragmentManager().getFragments().get(pager.getCurrentItem()).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Picks the BookHistoryTabFragment whose "param" argument matches; get() throws if there is no
     * such tab.
     */
    private static Fragment tab(FragmentActivity activity, int param) {
        return activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BookHistoryTabFragment && f.getArguments().getInt("param") == param).findFirst().get();
    }

    /** Destroys the fragment's view and builds it again. */
    private static Fragment rebuild(FragmentActivity activity, Fragment fragment) {
        // commitNow runs each transaction synchronously, so the view is gone after the detach and
        // a new one has been built after the attach.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
        return fragment;
    }

    private static void tap(RecyclerView list, int position) {
        // Throws NullPointerException if the row at that position is not laid out, so callers wait
        // for it first.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void eachGenderTabShowsItsPicksAndRanks() {
        FragmentActivity home = openNovelHome();
        RecyclerView picks = page(home).findViewById(R.id.recyclerRecommends);
        RecyclerView ranks = page(home).findViewById(R.id.recyclerEnds);
        // Waits for the first tab's leading pick title and at least ten rank items before checking
        // that there are exactly six picks.
        until(() -> "山海旧梦".equals(text(picks.getChildAt(0), R.id.title)) && ranks.getAdapter().getItemCount() >= 10);
        assertEquals(6, picks.getAdapter().getItemCount());

        ViewPager pager = home.findViewById(R.id.viewpager);
        // After switching to page 1, page() returns the second tab's fragment, whose picks must
        // start with a different title.
        pager.setCurrentItem(1);
        RecyclerView femalePicks = page(home).findViewById(R.id.recyclerRecommends);
        until(() -> "锦绣良缘".equals(text(femalePicks.getChildAt(0), R.id.title)));
    }

    /** List ads join the rank books of a tab shown before its books arrive; banners fill a tab shown before its view exists. */
    @Test
    public void adsFillATabShownEarly() {
        // Registers GDT ids for the two ad codes these tabs use. The finally block removes them so
        // other tests do not see them.
        TogetherAdAlias.idMapGdt.put("BOOK_EXPRESS_LEFT_PIC_1", "g-left");
        TogetherAdAlias.idMapGdt.put("BOOK_EXPRESS_THREE2_1", "g-three2");
        try {
            FragmentActivity home = openNovelHome();
            ((ViewPager) home.findViewById(R.id.viewpager)).setCurrentItem(1);
            RecyclerView ranks = page(home).findViewById(R.id.recyclerEnds);
            until(() -> ranks.getAdapter().getItemCount() > 10);

            // The fragment is marked selected and visible before it is added, so it counts as
            // shown before its view exists. Its banner container must still be filled afterwards.
            BookFragment early = BookFragment.newInstance(0);
            early.setSelectSt();
            early.setUserVisibleHint(true);
            home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, early).commitNow();
            ViewGroup banner = early.getView().findViewById(R.id.recommend_banner2);
            until(() -> banner.getChildCount() > 0);
        } finally {
            TogetherAdAlias.idMapGdt.remove("BOOK_EXPRESS_LEFT_PIC_1");
            TogetherAdAlias.idMapGdt.remove("BOOK_EXPRESS_THREE2_1");
        }
    }

    /** A phone-sized screen: once the task centre has loaded the ad codes, two banners frame the list. */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void categoryFilterNarrowsTheList() {
        FragmentActivity home = openNovelHome();
        page(home).findViewById(R.id.ll_category).performClick();
        Activity category = follow(home, BookCategoryActivity.class);
        RecyclerView books = category.findViewById(R.id.recycler_booklist);
        // The book adapter is set asynchronously, so it is null-checked before counting; the
        // unfiltered list holds 20 books.
        until(() -> books.getAdapter() != null && books.getAdapter().getItemCount() == 20);
        RecyclerView chips = category.findViewById(R.id.recycler_categorylist);
        // Tapping the chip at position 1 must narrow the list from 20 books to 3.
        tap(chips, 1);
        // Once hasPendingAdapterUpdates is false, the children are laid out for the new data, so
        // getChildAt(0) below is a filtered book.
        until(() -> books.getAdapter().getItemCount() == 3 && !books.hasPendingAdapterUpdates());
        assertTrue(text(books.getChildAt(0), R.id.tags).endsWith("现代言情"));
        // Exactly one callback value, true, is expected from opening the home once.
        assertEquals(List.of(true), homePage);
    }

    /** Shelf and history hold book 11105, whose id ends with the digits of book 1105. */
    @Test
    public void anotherBooksRecordLeavesThisBookOffTheShelfAndUnread() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "book");
        dir.mkdirs();
        // A record begins with a newline and joins its fields with underscores, with the book id
        // first. 11105 ends in the digits 1105, so book 1105 stays off the shelf and unread only
        // if the whole id field is matched.
        byte[] other = "\n11105_旧书_作者_8.0_1_玄幻_cover.png_1.0_简介".getBytes(StandardCharsets.UTF_8);
        Files.write(new File(dir, "shelf.txt").toPath(), other);
        Files.write(new File(dir, "history.txt").toPath(), other);
        Intent intent = new Intent(host, BookDetailInfoActivity.class).putExtra("bookid", 1105)
                .putExtra("booktitle", "书1105").putExtra("bookicon", TestServer.start() + "/images/cover.png");
        Activity detail = Robolectric.buildActivity(BookDetailInfoActivity.class, intent).setup().get();
        // An enabled shelf button means book 11105's record is not taken as a record of book 1105.
        assertTrue(detail.findViewById(R.id.shelf_tv).isEnabled());
        detail.findViewById(R.id.read_tv).performClick();
        String history = new String(Files.readAllBytes(new File(dir, "history.txt").toPath()), StandardCharsets.UTF_8);
        // After read is tapped, history must hold a line that begins with id 1105 and its title.
        assertTrue(history, history.contains("\n1105_书1105_"));
    }

    @Test
    public void bookShelfReaderAndHistory() {
        FragmentActivity home = openNovelHome();
        RecyclerView ranks = page(home).findViewById(R.id.recyclerEnds);
        // The first rank row must exist in the adapter and be laid out before its title is read
        // and it is tapped.
        until(() -> ranks.getAdapter().getItemCount() >= 10 && ranks.findViewHolderForAdapterPosition(0) != null);
        String name = text(ranks.findViewHolderForAdapterPosition(0).itemView, R.id.title);
        tap(ranks, 0);
        Activity detail = follow(home, BookDetailInfoActivity.class);
        assertEquals(name, text(detail.getWindow().getDecorView(), R.id.title));
        TextView shelf = detail.findViewById(R.id.shelf_tv);
        // The test waits for ll_btn to become visible before clicking the shelf button. After a
        // click, the button must be disabled.
        until(() -> detail.findViewById(R.id.ll_btn).getVisibility() == View.VISIBLE);
        shelf.performClick();
        assertFalse(shelf.isEnabled());

        detail.findViewById(R.id.read_tv).performClick();
        Activity reader = follow(detail, BookContentInfoActivity.class);
        until(() -> text(reader.getWindow().getDecorView(), R.id.chapter_title).equals("第1章 初见"));
        ListView catalogue = reader.findViewById(R.id.lv_category);
        // Selects catalogue entry 1. The chapter title is checked without a wait, so the switch to
        // chapter 2 is expected to happen at once.
        catalogue.performItemClick(catalogue.getChildAt(1), 1, 1);
        assertEquals("第2章 风起", text(reader.getWindow().getDecorView(), R.id.chapter_title));
        assertTrue(text(reader.getWindow().getDecorView(), R.id.chapter_content).contains("第2章"));

        // ll_shelf and ll_history both open BookHistoryActivity. Here the tab with param 0 is
        // used, while the history flow below lands on page 1.
        page(home).findViewById(R.id.ll_shelf).performClick();
        FragmentActivity shelfPage = follow(home, BookHistoryActivity.class);
        RecyclerView shelved = shelfPage.findViewById(R.id.recyclerHistory);
        until(() -> shelved.getAdapter().getItemCount() == 1);
        // Any "..." in the shelf title is removed before it is compared with the title tapped in
        // the ranks.
        assertEquals(name, text(shelved.getChildAt(0), R.id.title).replace("...", ""));
        // views rebuilt, as on a return from the back stack: the same two tabs, the one book
        Fragment mine = rebuild(shelfPage, shelfPage.getSupportFragmentManager().findFragmentByTag("novel_fragment_tag"));
        assertEquals(2, ((TabLayout) mine.getView().findViewById(R.id.tablayout)).getTabCount());
        Fragment shelfTab = rebuild(shelfPage, tab(shelfPage, 0));
        assertEquals(1, ((RecyclerView) shelfTab.getView().findViewById(R.id.recyclerHistory)).getAdapter().getItemCount());

        // A second detail screen built from the same intent must read the stored shelf record, so
        // its shelf button starts disabled.
        Activity again = Robolectric.buildActivity(BookDetailInfoActivity.class, detail.getIntent()).setup().get();
        assertFalse(again.findViewById(R.id.shelf_tv).isEnabled());

        page(home).findViewById(R.id.ll_history).performClick();
        FragmentActivity history = follow(home, BookHistoryActivity.class);
        assertEquals(1, ((ViewPager) history.findViewById(R.id.viewpager)).getCurrentItem());
        Fragment readTab = tab(history, 1);
        RecyclerView read = readTab.getView().findViewById(R.id.recyclerHistory);
        until(() -> read.getAdapter().getItemCount() == 1);
        // Over this flow the home callback must have fired at least three times, and always with
        // true.
        assertTrue(homePage.size() >= 3 && homePage.stream().allMatch(b -> b));
    }
}
