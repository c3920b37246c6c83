// Stands in for BRVAH 2.x's LoadMoreView (com.chad.library.adapter.base, not served). The stand-in
// adapter draws no load-more footer, so the app's footer views only name their kind.
package com.chad.library.adapter.base.loadmore;

public abstract class LoadMoreView {
}
