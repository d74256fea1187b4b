// Stands in for the host's boundary: the part surfaces it is made of.
package star.common;

public class Boundary
{
  private final Group<PartSurface> partSurfaces = new Group<>();

  public Group<PartSurface> getPartSurfaceGroup()
  {
    return partSurfaces;
  }

  public String toString()
  {
    return partSurfaces.getObjects().toString();
  }
}
