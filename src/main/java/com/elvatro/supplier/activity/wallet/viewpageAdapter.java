/*
 * Pages through a fixed list of views that are already built, adding each to the container and
 * removing it by position rather than creating new ones. When the list holds more than one view,
 * each page takes 85% of the width so that the next page shows at the edge.
 */
package com.elvatro.supplier.activity.wallet;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class viewpageAdapter extends PagerAdapter {
        private List<View> list_view;
        public viewpageAdapter(List<View> list_view) {
            super();
            this.list_view = list_view;
        }

        @Override
        public int getCount() {
            return  list_view.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // Identity comparison works because instantiateItem returns the list's view itself as
            // the page key.
            return view==o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            container.addView(list_view.get(position));
            return list_view.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
            container.removeView(list_view.get(position));
        }

        @Override
        public float getPageWidth(int position) {
            if(list_view.size()==1){
                return 1f;
            }else {
                return 0.85f;
            }
        }
}
