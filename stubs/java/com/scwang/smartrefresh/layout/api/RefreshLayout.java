// Stand-in for SmartRefreshLayout 1.1.x's RefreshLayout: only the members this app calls (it is a parameter type).
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
