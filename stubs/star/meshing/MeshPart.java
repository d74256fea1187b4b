// Stands in for the host's mesh part: a point a patch, surfaces, contacts, whether tessellated.
package star.meshing;

import java.util.AbstractMap.SimpleImmutableEntry;
import java.util.Vector;

import star.common.GeometryPart;
import star.common.Group;
import star.common.PartContact;
import star.common.PartContact.PartSurfaceAndPatch;
import star.common.PartSurface;
import star.common.Simulation;

public class MeshPart extends GeometryPart
{
  protected final Vector<double[]> points = new Vector<>();
  protected final Vector<PartSurface> surfaces = new Vector<>();
  private final Group<PartContact> contacts = new Group<>();
  public boolean tessellated;

  public MeshPart(String name)
  {
    super(name);
  }

  public Group<PartContact> getPartContactGroup()
  {
    return contacts;
  }

  public Vector<Integer> getPartSurfacePatches(PartSurface surface)
  {
    return surface.patches;
  }

  public PartSurface splitPartSurfaceByPatch(PartSurface surface, Vector<Integer> patches, String name, Simulation sim)
  {
    surface.patches.removeAll(patches);
    PartSurface split = new PartSurface(name, this);
    split.patches.addAll(patches);
    surfaces.add(split);
    return split;
  }

  public Vector<SimpleImmutableEntry<PartSurfaceAndPatch, PartSurfaceAndPatch>> getPatchPairs(MeshPart other, double tolerance)
  {
    Vector<SimpleImmutableEntry<PartSurfaceAndPatch, PartSurfaceAndPatch>> pairs = new Vector<>();
    for(int i = 0; i < points.size(); i++)
      for(int j = 0; j < other.points.size(); j++)
      {
        double[] p = points.get(i);
        double[] q = other.points.get(j);
        if(Math.hypot(Math.hypot(p[0] - q[0], p[1] - q[1]), p[2] - q[2]) <= tolerance)
          pairs.add(new SimpleImmutableEntry<>(getSurfaceAndPatch(i), other.getSurfaceAndPatch(j)));
      }
    return pairs;
  }

  private PartSurfaceAndPatch getSurfaceAndPatch(int patch)
  {
    for(PartSurface surface : surfaces)
      if(surface.patches.contains(patch))
        return new PartSurfaceAndPatch(surface, patch);
    return null;
  }

  public String toString()
  {
    return getPresentationName() + ": " + surfaces;
  }
}
