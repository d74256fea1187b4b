// Stands in for the host's region: its parts and boundaries.
package star.common;

public class Region
{
  private final Group<GeometryPart> parts = new Group<>();
  private final BoundaryManager boundaryManager = new BoundaryManager();

  public Group<GeometryPart> getPartGroup()
  {
    return parts;
  }

  public BoundaryManager getBoundaryManager()
  {
    return boundaryManager;
  }
}
