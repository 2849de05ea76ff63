package app.player;

/** Creates a {@link WrappedComponent} from the provided {@link SourceComponent}. */
public final class ProviderWrapper implements Supplier {
  public final Provider<SourceComponent> provider;

  public ProviderWrapper(Provider<SourceComponent> provider) {
    this.provider = provider;
  }

  @Override
  public final Object get() {
    // Each get asks the provider again and wraps the result in a new WrappedComponent.
    SourceComponent component = provider.get();

    return new WrappedComponent(component);
  }
}
