/*
 * Adds a listener to the DatastoreSchemaEvents set that writes "create name" or "remove name" into
 * the static kEvents list. The list is shared and never cleared, so tests look for their own
 * entries with contains.
 */
package norvora.datastore.facade;

import com.google.inject.AbstractModule;
import com.google.inject.multibindings.Multibinder;

import java.util.ArrayList;
import java.util.List;

import norvora.datastore.entity.struct.DatastoreSchemaKey;
import norvora.datastore.facade.impl.DatastoreSchemaEvents;
import norvora.datastore.facade.struct.DatastoreSchemaDetails;

/**
 * Binds a DatastoreSchemaEvents listener that records the events it sees.
 */
public class RecordingEventsModule extends AbstractModule {

  /** The events seen, as "create name" or "remove name". */
  public static final List<String> kEvents = new ArrayList<String>();

  @Override
  protected void configure() {
    // Multibinder adds this listener to the set instead of replacing any other bound listener.
    Multibinder.newSetBinder(binder(), DatastoreSchemaEvents.class)
      .addBinding().toInstance(new DatastoreSchemaEvents() {
        @Override
        public void createSchema(final DatastoreSchemaDetails details) {
          kEvents.add("create " + details.schemaName);
        }

        @Override
        public void removeSchema(final DatastoreSchemaKey key) {
          kEvents.add("remove " + key.schemaName);
        }
      });
  }
}
