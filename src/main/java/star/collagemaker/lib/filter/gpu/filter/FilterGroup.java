package star.collagemaker.lib.filter.gpu.filter;

import java.util.ArrayList;
import java.util.List;

/**
 * Filters applied one after the other, in list order.
 */
public class FilterGroup extends Filter {
    private final List<Filter> filters = new ArrayList<>();

    public List<Filter> getFilters() {
        return filters;
    }
}
