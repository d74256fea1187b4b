// Stands in for the host's geometry part; each stand-in part is a leaf.
package star.common;

import java.util.Vector;

public class GeometryPart
{
  private final String name;

  public GeometryPart(String name)
  {
    this.name = name;
  }

  public String getPresentationName()
  {
    return name;
  }

  public Vector<GeometryPart> getLeafParts()
  {
    return new Vector<>(java.util.List.of(this));
  }
}
