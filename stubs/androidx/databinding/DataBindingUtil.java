// Stand-in for AndroidX DataBindingUtil: inflates and binds through the app's DataBinderMapperImpl.
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.List;

public class DataBindingUtil {
    private static List<DataBinderMapper> mappers;

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent, boolean attachToParent) {
        // attachToParent is ignored and the view is never added to parent here; AndroidX inflates
        // with it and attaches when it is true.
        View view = inflater.inflate(layoutId, parent, false);
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(null, view, layoutId);
            if (binding != null) return (T) binding;
        }
        return null;
    }

    private static synchronized List<DataBinderMapper> mappers() {
        if (mappers == null) {
            mappers = new ArrayList<>();
            add(new com.example.myapplication.DataBinderMapperImpl());
        }
        return mappers;
    }

    private static void add(DataBinderMapper mapper) {
        for (DataBinderMapper m : mappers) if (m.getClass() == mapper.getClass()) return;
        mappers.add(mapper);
        for (DataBinderMapper dep : mapper.collectDependencies()) add(dep);
    }
}
