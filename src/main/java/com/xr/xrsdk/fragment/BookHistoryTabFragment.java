/*
 * Shows a three-column grid of books read from a text file on external storage: the shelf file
 * when the argument is 0, the history file otherwise. newInstance stores that choice in the
 * arguments, onCreate reads it back, and onCreateView builds the grid and adapter before calling
 * initData, which parses each line through addBook into shelfbeans. The click listener indexes
 * shelfbeans with the position it receives, so the list must match the order given to the adapter.
 * Tapping a book opens BookDetailInfoActivity with that book's fields as extras.
 */
package com.xr.xrsdk.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xr.xrsdk.BookDetailInfoActivity;
import com.xr.xrsdk.R;
import com.xr.xrsdk.adapter.BookRecommendAdapter;
import com.xr.xrsdk.adapter.OnItemClickListener;
import com.xr.xrsdk.entity.BookInfo;
import com.xr.xrsdk.view.AutoLoadRecyclerView;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class BookHistoryTabFragment extends Fragment {


    private static final String TAG = "BookHistoryTabFragment";

    private static final String ARG_PARAM = "param";

    // 0: shelf, otherwise: history
    private int mParam;

    private Context mContext;

    private AutoLoadRecyclerView recyclerHistory;
    private BookRecommendAdapter booksAdapter;
    /**
     * Cleared and refilled on every initData call; the click listener reads from this list by
     * position, so its order must match what was passed to the adapter.
     */
    private List<BookInfo>shelfbeans = new ArrayList<>();


    /**
     * Any exception, such as a position past the end of the list, is caught and only logged, so
     * the tap opens nothing.
     */
    private OnItemClickListener bookClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(View view, int pos) {
            try{
                BookInfo bookInfo = shelfbeans.get(pos);
                Intent intent = new Intent(mContext, BookDetailInfoActivity.class);
                intent.putExtra("booktitle",bookInfo.getBookName());
                intent.putExtra("bookauthor",bookInfo.getAuthorName());
                intent.putExtra("bookstatus",bookInfo.getState());
                intent.putExtra("booktype",bookInfo.getBookType());
                intent.putExtra("bookscore",bookInfo.getScore());
                intent.putExtra("bookicon",bookInfo.getBookPic());
                intent.putExtra("bookdesc",bookInfo.getIntro());
                intent.putExtra("bookid",bookInfo.getBookId());
                startActivity(intent);
            }catch (Exception e){
                Log.e(TAG,"加载介绍页数据失败"+e.getMessage());
            }
        }
    };

    public BookHistoryTabFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param Parameter 1.
     * @return A new instance of fragment BookHistoryTabFragment.
     */
    public static BookHistoryTabFragment newInstance(int param) {
        BookHistoryTabFragment fragment = new BookHistoryTabFragment();
        Bundle args = new Bundle();
        // Keeping the value in the arguments Bundle rather than only in a field lets it survive
        // the fragment being re-created by the system.
        args.putInt(ARG_PARAM, param);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments mParam stays 0, so the shelf file is read.
        if (getArguments() != null) {
            mParam = getArguments().getInt(ARG_PARAM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.xr_book_history_fragment_tab, container, false);

        recyclerHistory = view.findViewById(R.id.recyclerHistory);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerHistory.setLayoutManager(layoutManager);
        // The adapter starts with null data and is only given books once initData has read a file
        // to the end.
        booksAdapter = new BookRecommendAdapter(getContext(), null,bookClickListener);
        recyclerHistory.setHasFixedSize(true);
        recyclerHistory.setNestedScrollingEnabled(false);
        recyclerHistory.setAdapter(booksAdapter);

        initData();

        return view;
    }

    /**
     * Runs on the main thread from onCreateView. If the chosen file does not exist, nothing is
     * loaded and the adapter keeps the null data it was built with. shelfbeans is emptied, then
     * the books are appended to it; it is also the list handed to the adapter.
     */
    private void initData(){
        shelfbeans.clear();
        String filePath = null;
        if (mParam==0){
            filePath = Environment.getExternalStorageDirectory().getPath()+"/book/shelf.txt";

        }else {
            filePath = Environment.getExternalStorageDirectory().getPath()+"/book/history.txt";
        }
        File book = new File(filePath);
        if(book.exists()){

            try{
                InputStream instream = new FileInputStream(book);
                InputStreamReader inputreader = new InputStreamReader(instream);
                BufferedReader buffreader = new BufferedReader(inputreader);
                String line = "";
                // Reads until readLine returns null at end of file; every line, blank ones
                // included, goes to addBook, which drops any line that does not parse.
                while (true){
                    line = buffreader.readLine();
                    if(line == null){
                        break;
                    }
                    addBook(line);
                }
                instream.close();
                if (booksAdapter!=null){
                    // notifyDataSetChanged makes the grid redraw with the parsed books.
                    booksAdapter.setNewData(shelfbeans);
                    booksAdapter.notifyDataSetChanged();
                }
            }catch(FileNotFoundException e){
                Log.e(TAG,e.getMessage());
            }catch(IOException e){
                Log.e(TAG,e.getMessage());
            }
        }
    }


    // Each line: id_name_author_score_state_type_pic_heat_intro; malformed lines are skipped
    private void addBook(String line){
        try{
            String[] temp = null;
            BookInfo bookInfo = new BookInfo();
            // Fields are located purely by position, so an underscore inside a field shifts every
            // later field. For example "7_Title_Author_8.5_1_Fantasy_pic.png_1200.0_Intro" gives
            // id 7, score 8.5, state 1 and heat 1200.0. Parts beyond the ninth are ignored. split
            // drops trailing empty strings, so a line with an empty intro has only eight parts,
            // throws, and is skipped.
            temp = line.split("_");

            bookInfo.setBookId(Integer.parseInt(temp[0]));
            bookInfo.setBookName(temp[1]);
            bookInfo.setAuthorName(temp[2]);
            bookInfo.setScore(Double.parseDouble(temp[3]));
            bookInfo.setState(Integer.parseInt(temp[4]));
            bookInfo.setBookType(temp[5]);
            bookInfo.setBookPic(temp[6]);
            bookInfo.setHeat(Double.parseDouble(temp[7]));
            bookInfo.setIntro(temp[8]);
            // Reached only after all nine fields parse, so a half-filled BookInfo never enters the
            // list.
            shelfbeans.add(bookInfo);
        }catch (Exception e){

        }
    }

}
