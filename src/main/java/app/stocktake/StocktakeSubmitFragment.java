package app.stocktake;

/**
 * The stocktake submit page as CheckStartObserver opens it.
 */
public final class StocktakeSubmitFragment extends StocktakeSubmitBaseFragment {
}
