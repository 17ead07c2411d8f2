package app.stocktake;

/**
 * The category chooser as the stocktake list opens it (its add-uncounted-products dialog).
 */
public final class ChooseProductCategoryFragment extends BaseChooseProductCategoryFragment {
}
