/*
 * Runs keyword product searches and keeps a saved keyword history. startSearch records the
 * keyword, resets the paging state and calls search; SearchResultCallback receives each page, and
 * showResults swaps the loading view for the result list or the empty view. search sends the sort
 * key chosen by sortIndex and the names of the selected tags in filterData. Package-visible fields
 * hold the state that the listener and callback classes in this package share with the activity.
 */
package com.ixdelin.mobile.module.product.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.ixdelin.mobile.module.product.ProductIds;
import com.ixdelin.mobile.module.product.ProductLayouts;
import com.ixdelin.mobile.module.product.adapter.ProductSearchAdapter;
import com.ixdelin.mobile.module.product.adapter.StringListAdapter;
import com.ixdelin.mobile.module.product.api.ProductApi;
import com.ixdelin.mobile.module.product.models.Product;
import com.ixdelin.mobile.module.product.models.ProductTag;
import com.ixdelin.mobile.module.product.widget.TagFilterDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Product search: the keyword history until a search runs, then the results, paged by 10, with a
 * sort choice and a tag filter.
 */
public class SearchActivity extends BaseProductActivity {
    /**
     * Sort keys by sortIndex: start time down/up, price up/down, sales down/up.
     */
    private static final String[] SORTS = {"-createdAt", "+createdAt", "+price", "-price", "-saleCount", "+saleCount"};
    EditText searchInput;
    /**
     * A regular expression matching a single punctuation or whitespace character.
     */
    String ignoredPattern = "[\\p{Punct}\\s]";
    String keyword;
    /**
     * Only tags whose isSelected is true are sent; while the list is empty no tag filter applies.
     */
    ArrayList<ProductTag> filterData = new ArrayList<>();
    TagFilterDialog filterDialog;
    /**
     * An index into SORTS; it starts at 0, so the first sort key is "-createdAt".
     */
    int sortIndex;
    ArrayList<Product> products = new ArrayList<>();
    int totalCount;
    int loadedCount;
    int visibleItemCount;
    boolean loadingMore;
    boolean noMoreShown;
    View loadingView;
    View resultsView;
    private View emptyView;
    private View historyView;
    private ArrayList<String> history;
    private StringListAdapter historyAdapter;
    private ProductSearchAdapter resultAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ProductLayouts.mproduct_activity_search);
        searchInput = (EditText) findViewById(ProductIds.search_src_text);
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        findViewById(ProductIds.btn_back).setOnClickListener(new SearchFinishClickListener(this));
        findViewById(ProductIds.sort).setOnClickListener(new SearchSortClickListener(this));
        findViewById(ProductIds.filter).setOnClickListener(new SearchFilterClickListener(this));
        loadingView = findViewById(ProductIds.search_progress);
        resultsView = findViewById(ProductIds.search_result_layout);
        emptyView = findViewById(ProductIds.search_empty);
        historyView = findViewById(ProductIds.search_history_layout);
        // The history is stored as one string, with the keywords joined by newlines and the most
        // recent first.
        String saved = getHistoryPreferences().getString("keywords", "");
        // The empty string needs its own case because "".split gives one empty keyword. The copy
        // into a new ArrayList is needed because Arrays.asList is fixed-size, and startSearch
        // later removes and inserts.
        history = new ArrayList<>(saved.isEmpty() ? new ArrayList<String>() : Arrays.asList(saved.split("\n")));
        ListView historyList = (ListView) findViewById(ProductIds.search_history_list);
        historyAdapter = new StringListAdapter(this, history);
        historyList.setAdapter(historyAdapter);
        historyList.setOnItemClickListener(new SearchHistoryItemClickListener(this, history));
        ListView resultList = (ListView) findViewById(ProductIds.search_result_list);
        resultAdapter = new ProductSearchAdapter(this, products);
        resultList.setAdapter(resultAdapter);
        resultList.setOnItemClickListener(new SearchResultItemClickListener(this));
        resultList.setOnScrollListener(new SearchResultScrollListener(this, resultList));
    }

    private SharedPreferences getHistoryPreferences() {
        return getSharedPreferences("product_search_history", MODE_PRIVATE);
    }

    /**
     * Starts a new search for the query, which goes to the top of the history.
     */
    void startSearch(String query) {
        keyword = query;
        // Removing first moves a repeated keyword to the top instead of listing it twice: with
        // history [a, b, c], searching b gives [b, a, c].
        history.remove(query);
        history.add(0, query);
        historyAdapter.notifyDataSetChanged();
        // The whole history is rewritten on each search; apply writes it in the background.
        getHistoryPreferences().edit().putString("keywords", TextUtils.join("\n", history)).apply();
        totalCount = 0;
        loadedCount = 0;
        // With loadingMore false, search asks for offset 0, so a fresh first page is fetched.
        loadingMore = false;
        noMoreShown = false;
        historyView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        search();
    }

    /**
     * Fetches the next page when loading more, else the first, with the sort and selected tags.
     */
    void search() {
        List<String> tags = new ArrayList<>();
        for (ProductTag tag : filterData) {
            if (tag.isSelected()) {
                tags.add(tag.getName());
            }
        }
        // The offset is products.size() when loading more and 0 otherwise, with a page size of 10;
        // with sortIndex 2 the key sent is "+price".
        ProductApi.getInstance().searchProducts(keyword, tags, SORTS[sortIndex], loadingMore ? products.size() : 0, 10,
                new SearchResultCallback(this));
    }

    void applySort(int index) {
        sortIndex = index;
        // Until a search has run, keyword is null, so the new sort is only stored for the next
        // search.
        if (keyword != null) {
            startSearch(keyword);
        }
    }

    void showResults() {
        loadingView.setVisibility(View.GONE);
        historyView.setVisibility(View.GONE);
        // The empty view follows the current products list, so it shows only when no results are
        // held.
        emptyView.setVisibility(products.isEmpty() ? View.VISIBLE : View.GONE);
        resultAdapter.notifyDataSetChanged();
    }
}
