/*
 * androidx.databinding.DataBinderMapperImpl, the merged mapper that the data-binding compiler
 * generates into the app (the data-binding runtime leaves it out of its own classes). It adds the
 * mappers of the modules whose generated bindings are in the sources; each brings its dependencies
 * (the base module's and the adapters library's mappers) through collectDependencies.
 */
package androidx.databinding;

/** The app's mapper: every module's layouts, for {@link DataBindingUtil}. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new unnamed.AppDataBinderMapper());
        addMapper(new com.draremex.academy.course.DataBinderMapperImpl());
        addMapper(new com.draremex.academy.my.DataBinderMapperImpl());
        addMapper(new com.draremex.academy.recommend.DataBinderMapperImpl());
    }
}
