/*
 * Reader screen: onCreate builds the title bar and chapter list, and loadChapters posts the book
 * id as JSON. On the main-thread response it fills the list and shows one chapter: the last one
 * whose id equals the chapterid extra, or index 0 when nothing matches or the extra is absent.
 * Tapping a list row calls showChapter, which highlights the row through the adapter and sets the
 * title and content views. chapters stays null until a valid response arrives, and until then
 * showChapter does nothing.
 */
package com.xr.xrsdk;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.xr.coresdk.httputils.CallBackUtil;
import com.xr.coresdk.httputils.UrlHttpUtil;
import com.xr.xrsdk.adapter.CategoryAdapter;
import com.xr.xrsdk.param.BookQueryParam;
import com.xr.xrsdk.util.BookChapterResultUtil;
import com.xr.xrsdk.view.NovelTitleBar;
import com.xr.xrsdk.vo.ChapterVO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 阅读页：书籍目录（当前章节高亮）与当前章节正文，点目录切换章节。
 * 参数：bookid、chapterid（为空时从第一章开始）、booktitle
 */
public class BookContentInfoActivity extends AppCompatActivity {
    private static final String TAG = "BookContentInfoActivity";
    private CategoryAdapter categoryAdapter;
    /**
     * Null until a valid chapter list loads; both the response callback and row clicks use it, and
     * both run on the main thread.
     */
    private List<ChapterVO> chapters;
    private TextView chapterTitle;
    private TextView chapterContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.xr_book_content_activity);
        NovelTitleBar titleBar = findViewById(R.id.titlebar);
        CharSequence bookTitle = getIntent().getCharSequenceExtra("booktitle");
        // A missing booktitle extra shows an empty title instead of failing.
        titleBar.setTitleText(bookTitle == null ? "" : bookTitle.toString());
        titleBar.getIv_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        chapterTitle = findViewById(R.id.chapter_title);
        chapterContent = findViewById(R.id.chapter_content);
        categoryAdapter = new CategoryAdapter();
        ListView category = findViewById(R.id.lv_category);
        category.setAdapter(categoryAdapter);
        category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                showChapter(position);
            }
        });
        // bookid defaults to 0 when absent. chapterid is read as a Serializable and cast to
        // Integer, so it is null when absent, and the cast fails if another type was put in the
        // extra.
        loadChapters(getIntent().getIntExtra("bookid", 0), (Integer) getIntent().getSerializableExtra("chapterid"));
    }

    private void loadChapters(int bookId, final Integer chapterId) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        BookQueryParam request = new BookQueryParam();
        request.setUrlKey("");
        // The id is sent as its decimal text; for example, 12 becomes "12".
        request.setBookId(bookId + "");
        UrlHttpUtil.postJson("http://api.novelhost.example/bookapi/book/chapterlist", new Gson().toJson(request), headers, new CallBackUtil.CallBackString() {
            @Override
            public void onFailure(int code, String errorMessage) {
                // A failure is only logged; the list stays empty and no chapter is shown.
                Log.e(TAG, "加载章节失败:" + errorMessage);
            }

            @Override
            public void onResponse(String response) {
                BookChapterResultUtil result = new Gson().fromJson(response, BookChapterResultUtil.class);
                // Only code 200 with a non-null result is accepted; comparing with equals on a
                // boxed 200 also rejects a null code.
                if (!new Integer(200).equals(result.getCode()) || result.getResult() == null) {
                    Log.e(TAG, "章节数据不正确:" + response);
                    return;
                }
                // The chapter list sits two data levels deep in the response.
                chapters = result.getResult().getData().getData();
                categoryAdapter.refreshItems(chapters);
                int current = 0;
                // There is no break, so with repeated ids the last match wins. Example: ids 5, 7,
                // 7 with chapterId 7 give index 2, and a null chapterId matches nothing and leaves
                // index 0.
                for (int i = 0; i < chapters.size(); i++) {
                    if (chapters.get(i).getChapterId().equals(chapterId)) {
                        current = i;
                    }
                }
                // With an empty list, showChapter returns at once because 0 >= size.
                showChapter(current);
            }
        });
    }

    private void showChapter(int position) {
        // Covers a click that arrives before loading has finished, and positions past the end of
        // the list.
        if (chapters == null || position >= chapters.size()) {
            return;
        }
        // The highlight is moved before the text changes, so the list and the body stay in step.
        categoryAdapter.setChapter(position);
        chapterTitle.setText(chapters.get(position).getTitle());
        chapterContent.setText(chapters.get(position).getContent());
    }
}
