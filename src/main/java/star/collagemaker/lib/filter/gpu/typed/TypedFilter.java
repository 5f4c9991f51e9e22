package star.collagemaker.lib.filter.gpu.typed;

import star.collagemaker.lib.filter.gpu.filter.Filter;

/**
 * A filter known by its class alone: FilterFactory.createNamedFilter builds it with no asset.
 */
public class TypedFilter extends Filter {
}
