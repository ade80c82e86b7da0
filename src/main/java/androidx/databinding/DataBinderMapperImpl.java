package androidx.databinding;

/**
 * The mapper DataBindingUtil creates for the application. It merges the mappers of the modules:
 * here the library module's mapper, which brings in its own dependencies through
 * collectDependencies().
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {

  DataBinderMapperImpl() {
    addMapper(new app.via.library.DataBinderMapperImpl());
  }
}
