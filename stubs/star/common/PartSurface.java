// Stands in for the host's part surface: a named set of a mesh part's patches.
package star.common;

import java.util.Vector;

public class PartSurface
{
  private final String name;
  private final GeometryPart part;
  public final Vector<Integer> patches = new Vector<>();

  public PartSurface(String name, GeometryPart part)
  {
    this.name = name;
    this.part = part;
  }

  public String getPresentationName()
  {
    return name;
  }

  public GeometryPart getPart()
  {
    return part;
  }

  public String toString()
  {
    return part.getPresentationName() + " " + name + " " + patches;
  }
}
