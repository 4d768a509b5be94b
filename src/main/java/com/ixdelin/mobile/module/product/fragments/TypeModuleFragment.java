/*
 * Shows product types in a list on one side and, for the selected type, a three-column grid of
 * banners and second-level categories. onCreateView calls initViews, which either fetches the
 * types with loadProductTypes or reuses those already held. Both paths reach setupListView, which
 * picks a type, builds the grid with setupRecyclerView and calls loadCategoryData. That method
 * fans out to loadBanners and loadSecondCategories, and each of those ends in updateAdapterData.
 * All per-type state lives in maps keyed by type id, and initCategoryState must fill them for a
 * type before any loader touches it, because the loaders unbox and append to those entries without
 * null checks.
 */
package com.ixdelin.mobile.module.product.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixdelin.mobile.module.product.ProductIds;
import com.ixdelin.mobile.module.product.ProductLayouts;
import com.ixdelin.mobile.module.product.ProductResourceIds;
import com.ixdelin.mobile.module.product.activities.CartActivity;
import com.ixdelin.mobile.module.product.activities.SearchActivity;
import com.ixdelin.mobile.module.product.adapter.HomeAdapter;
import com.ixdelin.mobile.module.product.adapter.ProductTypeAdapter;
import com.ixdelin.mobile.module.product.api.APICallback;
import com.ixdelin.mobile.module.product.api.ProductApi;
import com.ixdelin.mobile.module.product.models.ProductType;
import com.ixdelin.mobile.module.product.models.SecondCategory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 二级品类
 */

public class TypeModuleFragment extends Fragment {

    /**
     * Set from getActivity() in onCreateView, before initViews runs, so every listener and loader
     * can rely on it.
     */
    Context context;
    ProductTypeAdapter typeListAdapter;
    HomeAdapter productGridAdapter;
    List<ProductType> productTypes;
    /**
     * Banner rows per type id; loadBanners replaces a list's contents only when a nonempty result
     * arrives.
     */
    HashMap<Integer, List<SecondCategory>> bannerCategories;
    /**
     * Second categories per type id; each page from loadSecondCategories is appended to the list
     * that the grid adapter shows.
     */
    HashMap<Integer, List<SecondCategory>> secondCategories;
    private RecyclerView recyclerView;
    private ListView listView;
    ProgressBar progressBar;
    private Toolbar toolbar;
    /**
     * -1 means no type is chosen yet; setupListView then takes the first entry of productTypes.
     */
    int selectedTypeId = -1;
    ProductType selectedType;
    /**
     * Per-type busy flag; loadSecondCategories returns early while it is true, so repeated scroll
     * events do not start overlapping requests.
     */
    HashMap<Integer, Boolean> loadingFlags;
    HashMap<Integer, Boolean> loadedFlags;
    /**
     * Counts the nonempty pages received per type, starting from 0 in initCategoryState.
     */
    HashMap<Integer, Integer> pageNumbers;
    /**
     * Number of second categories held per type; it is passed as the start position of the next
     * request and compared with the type's secondCount to decide whether more pages exist.
     */
    HashMap<Integer, Integer> totalCounts;
    View emptyView;

    private void initViews(View rootView) {
        toolbar = (Toolbar) rootView.findViewById(ProductIds.toolbar);
        TextView title = (TextView) toolbar.findViewById(ProductIds.title);
        title.setText(ProductResourceIds.activity_main_tab_pcategory);
        toolbar.findViewById(ProductIds.cart).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, CartActivity.class));
            }
        });
        toolbar.findViewById(ProductIds.search).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(v.getContext(), SearchActivity.class);
                v.getContext().startActivity(intent);
            }
        });
        progressBar = (ProgressBar) rootView.findViewById(ProductIds.progress_bar);
        recyclerView = (RecyclerView) rootView.findViewById(ProductIds.type_module_types_recyclerview);
        listView = (ListView) rootView.findViewById(ProductIds.type_module_types_listview);
        emptyView = rootView.findViewById(ProductIds.empty);
        emptyView.setVisibility(View.GONE);
        // The maps are created together only on the first view creation; when the view is rebuilt
        // on the same instance they are kept, so cached data is shown again without reloading.
        if (productTypes == null) {
            productTypes = new ArrayList<>();
            bannerCategories = new HashMap<>();
            secondCategories = new HashMap<>();
            loadingFlags = new HashMap<>();
            loadedFlags = new HashMap<>();
            pageNumbers = new HashMap<>();
            totalCounts = new HashMap<>();
        }
        // With no types yet, the spinner shows while they are fetched; otherwise the list and grid
        // are rebuilt from what is held.
        if (productTypes.isEmpty()) {
            progressBar.setVisibility(View.VISIBLE);
            loadProductTypes();
        } else {
            setupListView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching the grid adapter stops its banner timer; setupRecyclerView starts it again.
        recyclerView.setAdapter(null);
    }

    private void setupRecyclerView() {
        // Created once with the lists of the type selected at that moment; later type switches
        // hand over new lists through updateAdapterData instead of a new adapter.
        if (productGridAdapter == null) {
            productGridAdapter = new HomeAdapter(context, bannerCategories.get(selectedTypeId), secondCategories.get(selectedTypeId));
        }
        recyclerView.setAdapter(productGridAdapter);
        // Span lookup: a second-category cell takes 1 of 3 spans, and every other row, such as a
        // banner, takes the full width of 3.
        final GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(layoutManager);

        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                return productGridAdapter.isSecondCategory(i) ? 1 : 3;
            }
        });
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                GridLayoutManager.LayoutParams layoutParams = (GridLayoutManager.LayoutParams) view.getLayoutParams();
                int position = layoutParams.getViewAdapterPosition();
                int spanIndex = layoutParams.getSpanIndex();
                int spanSize = layoutParams.getSpanSize();
                // An adapter position of -1 (no position, for example while a view is being
                // removed) cannot be passed to isSecondCategory, so no offsets are set.
                if (position == -1){
                    return;
                }
                // Spacing is converted from dp to pixels; at density 2.0, wideSpace is 16 px and
                // narrowSpace is 8 px.
                float density = context.getResources().getDisplayMetrics().density;
                int wideSpace = (int) (8 * density);
                int narrowSpace = (int) (4 * density);
                if (!productGridAdapter.isSecondCategory(position)) {
                    outRect.left = wideSpace;
                    outRect.right = wideSpace;
                }else {
                    // A cell in the first column gets the wide gap on its outer left and the
                    // narrow gap toward its neighbour; cells in later columns get narrow left and
                    // wide right, and full-width rows get wide on both sides.
                    if (spanSize != 3 && spanIndex == 0) {
                        outRect.left = wideSpace;
                        outRect.right = narrowSpace;
                    } else if (spanSize != 3 && spanIndex != 0) {
                        outRect.left = narrowSpace;
                        outRect.right = wideSpace;
                    } else {
                        outRect.left = wideSpace;
                        outRect.right = wideSpace;
                    }
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Paging trigger: when the last item is visible and the type reports more second
                // categories than are held (e.g. secondCount 25, totalCounts 10), the next page is
                // requested.
                int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                int totalItemCount = layoutManager.getItemCount();
                if (lastVisiblePosition >= totalItemCount - 1) {
                    if (totalCounts.get(selectedTypeId) != null && selectedType != null
                            && selectedType.getSecondCount() > totalCounts.get(selectedTypeId)) {
                        loadSecondCategories(selectedTypeId);
                    }
                }
            }
        });
    }

    /**
     * Reads selectedType.getSecondCount(), so callers pass selectedTypeId; initCategoryState must
     * already have run for typeId, or unboxing the missing flag throws.
     */
    private void loadSecondCategories(final int typeId) {
        if (selectedType.getSecondCount() > 0) {
            if (loadingFlags.get(typeId))
                return;
            loadingFlags.put(typeId, true);
            // The number already held is sent with a page size of 10, so consecutive calls
            // continue after the last item received.
            ProductApi.getInstance().getSecondCategories(typeId, totalCounts.get(typeId), 10, 0, "-createdAt", new APICallback<List<SecondCategory>>() {
                @Override
                public void onSuccess(List<SecondCategory> categories) {
                    // Only a nonempty page advances the page number and the count; null or empty
                    // results leave both as they were.
                    if (categories != null && !categories.isEmpty()) {
                        pageNumbers.put(typeId, pageNumbers.get(typeId) + 1);
                        for (SecondCategory category : categories) {
                            secondCategories.get(typeId).add(category);
                        }
                        // The count follows the list size after appending, e.g. 10 held plus 10
                        // received gives 20, which becomes the next start position.
                        totalCounts.put(typeId, secondCategories.get(typeId).size());
                    }
                    loadingFlags.put(typeId, false);
                    progressBar.setVisibility(View.GONE);
                    updateAdapterData();
                }

                @Override
                public void onFailure(int code, Throwable e) {
                    // On failure, the spinner is hidden and the busy flag cleared; the lists and
                    // counters keep their previous values.
                    loadingFlags.put(typeId, false);
                    progressBar.setVisibility(View.GONE);
                }
            });
        } else {
            // A type without second categories gets one placeholder cell carrying the type's id, a
            // default name and the type's icon, so the grid shows that cell instead of the empty
            // view.
            pageNumbers.put(typeId, 1);
            loadingFlags.put(typeId, false);
            // Cleared first so that calling this again does not add a second placeholder.
            secondCategories.get(typeId).clear();

            SecondCategory secondCategory = new SecondCategory();
            secondCategory.setId(selectedTypeId);
            secondCategory.setName(context.getResources().getString(ProductResourceIds.pro_fragment_category_product_default_secondary_category));
            secondCategory.setIcon(selectedType.getIcon());
            secondCategories.get(typeId).add(secondCategory);

            totalCounts.put(typeId, secondCategories.get(typeId).size());
            progressBar.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
            updateAdapterData();
        }
    }

    /**
     * Requests up to 100 types; success, empty result and failure all call setupListView, so the
     * type list gets its adapter even when no types arrive, while the grid stays unset with
     * selectedTypeId at -1.
     */
    private void loadProductTypes() {
        ProductApi.getInstance().getProductTypes(0, 100, new APICallback<List<ProductType>>() {
            @Override
            public void onSuccess(List<ProductType> productTypes) {
                if (productTypes.isEmpty()) {
                    setupListView();
                } else {
                    TypeModuleFragment.this.productTypes.addAll(productTypes);
                    setupListView();
                }
            }

            @Override
            public void onFailure(int code, Throwable e) {
                setupListView();
            }
        });
    }

    /**
     * Banner failures are ignored, which leaves the previous banners and the empty-view state
     * untouched.
     */
    private void loadBanners(final int typeId) {
        ProductApi.getInstance().getBannerCategories(typeId, 0, 10, 0, "+priorityBanner", new APICallback<List<SecondCategory>>() {
            @Override
            public void onSuccess(List<SecondCategory> banners) {
                if (!banners.isEmpty()) {
                    bannerCategories.get(typeId).clear();
                    bannerCategories.get(typeId).addAll(banners);
                }
                updateAdapterData();
            }

            @Override
            public void onFailure(int code, Throwable e) {

            }
        });
    }

    final void setupListView() {
        // The first type is chosen only when none is selected yet; otherwise, for example after
        // the view is rebuilt, the grid is reattached for the type already selected.
        if (selectedTypeId == -1) {
            if (productTypes != null && productTypes.size() > 0) {
                selectedTypeId = productTypes.get(0).getId();
                selectedType = productTypes.get(0);
                initCategoryState();
                setupRecyclerView();
            }

        } else {
            setupRecyclerView();
        }
        // The list adapter is reused across view rebuilds, so it keeps the selection set through
        // setSelectedTypeId.
        if (typeListAdapter == null) {
            typeListAdapter = new ProductTypeAdapter(context, productTypes, selectedTypeId);
        }
        listView.setAdapter(typeListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                ProductType type = (ProductType) adapterView.getItemAtPosition(i);
                // Null rows and taps on the type already shown do nothing, which avoids reloading
                // the same data.
                if (type == null || selectedTypeId == type.getId()) {
                    return;
                }
                selectedTypeId = type.getId();
                selectedType = type;
                // Only a type seen for the first time gets fresh state; a type visited before
                // keeps its cached lists, counters and flags.
                if (!secondCategories.containsKey(selectedTypeId)) {
                    initCategoryState();
                }
                typeListAdapter.setSelectedTypeId(selectedTypeId);
                loadCategoryData();
            }
        });
        // Loads content for the selection made above; with no types it returns at once because
        // selectedTypeId is still -1.
        loadCategoryData();
    }

    /**
     * For the selected type, a missing map entry leads to a fetch, an entry that is present but
     * empty is refetched through ensureBanners or ensureSecondCategories, and a filled entry is
     * only pushed to the adapter again.
     */
    final void loadCategoryData() {
        emptyView.setVisibility(View.GONE);
        if (selectedTypeId == -1) {
            return;
        }
        boolean hasBanners = bannerCategories.containsKey(selectedTypeId);
        boolean hasSecondCategories = secondCategories.containsKey(selectedTypeId);

        if (hasBanners && hasSecondCategories) {
            ensureBanners();
            ensureSecondCategories();
        } else {
            if (!hasBanners) {
                loadBanners(selectedTypeId);
            } else {
                ensureBanners();
            }
            if (!hasSecondCategories) {
                progressBar.setVisibility(View.VISIBLE);
                loadSecondCategories(selectedTypeId);
            } else {
                ensureSecondCategories();
            }
        }
    }

    /**
     * Needs productGridAdapter, which exists only after setupRecyclerView; the empty view appears
     * only when both banners and second categories are empty.
     */
    final void updateAdapterData() {
        productGridAdapter.setData(bannerCategories.get(selectedTypeId), secondCategories.get(selectedTypeId));
        if (bannerCategories.get(selectedTypeId).isEmpty() && secondCategories.get(selectedTypeId).isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * A banner fetch shows no spinner, unlike ensureSecondCategories, which shows one before
     * fetching.
     */
    private void ensureBanners() {
        if (bannerCategories.get(selectedTypeId) == null || bannerCategories.get(selectedTypeId).isEmpty()) {
            loadBanners(selectedTypeId);
        } else {
            updateAdapterData();
        }
    }

    private void ensureSecondCategories() {
        if (secondCategories.get(selectedTypeId) == null || secondCategories.get(selectedTypeId).isEmpty()) {
            progressBar.setVisibility(View.VISIBLE);
            loadSecondCategories(selectedTypeId);
        } else {
            updateAdapterData();
        }
    }

    /**
     * Creates empty lists, zero counters and cleared flags for selectedTypeId; overwriting an
     * existing entry would discard that type's cached data, so callers check containsKey first or
     * run it only on first selection.
     */
    final void initCategoryState() {
        bannerCategories.put(selectedTypeId, new ArrayList<SecondCategory>());
        secondCategories.put(selectedTypeId, new ArrayList<SecondCategory>());
        pageNumbers.put(selectedTypeId, 0);
        totalCounts.put(selectedTypeId, 0);

        loadingFlags.put(selectedTypeId, false);
        loadedFlags.put(selectedTypeId, false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(ProductLayouts.mproduct_fragment_type_module, container, false);
        initViews(view);
        return view;
    }
}
