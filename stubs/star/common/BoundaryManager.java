// Stands in for the host's manager of a region's boundaries.
package star.common;

public class BoundaryManager extends Group<Boundary>
{
  public Boundary createEmptyBoundary()
  {
    Boundary boundary = new Boundary();
    add(boundary);
    return boundary;
  }
}
