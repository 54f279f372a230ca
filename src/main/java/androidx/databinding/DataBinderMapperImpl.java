package androidx.databinding;

/**
 * The merged root mapper that DataBindingUtil loads by name; generated per app by the data-binding
 * compiler, which this build does not run.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.solderia.light.DataBinderMapperImpl());
  }
}
