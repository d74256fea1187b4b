// Stands in for the host's simulation: its importer, parts, regions and interfaces.
package star.common;

import star.base.neo.ClientServerObjectKey;
import star.brep.BrepImporter;

public class Simulation
{
  private final BrepImporter importer = new BrepImporter(new ClientServerObjectKey(this));
  private final SimulationPartManager partManager = new SimulationPartManager();
  private final RegionManager regionManager = new RegionManager();
  private final InterfaceManager interfaceManager = new InterfaceManager();

  public <T> T get(Class<T> type)
  {
    // Any class other than the importer's gives the part manager here, so other managers fail the
    // cast, unlike the host, which returns the manager of the requested type.
    return type.cast(type == BrepImporter.class ? importer : partManager);
  }

  public Object getObjectRegistry()
  {
    return this;
  }

  public RegionManager getRegionManager()
  {
    return regionManager;
  }

  public InterfaceManager getInterfaceManager()
  {
    return interfaceManager;
  }
}
