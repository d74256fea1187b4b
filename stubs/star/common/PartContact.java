// Stands in for the host's contact between two parts: once both are tessellated, their patch
// pairs within the contact's tolerance.
package star.common;

import java.util.AbstractMap.SimpleImmutableEntry;
import java.util.List;
import java.util.Vector;

import star.meshing.MeshPart;

public class PartContact
{
  private final MeshPart part0;
  private final MeshPart part1;
  private final double tolerance;

  public PartContact(MeshPart part0, MeshPart part1, double tolerance)
  {
    this.part0 = part0;
    this.part1 = part1;
    this.tolerance = tolerance;
  }

  public List<SimpleImmutableEntry<PartSurfaceAndPatch, PartSurfaceAndPatch>> getPatchMeshContacts()
  {
    if(part0.tessellated && part1.tessellated)
      return part0.getPatchPairs(part1, tolerance);
    return new Vector<>();
  }

  public static class PartSurfaceAndPatch extends SimpleImmutableEntry<PartSurface, Integer>
  {
    public PartSurfaceAndPatch(PartSurface partSurface, int patch)
    {
      super(partSurface, patch);
    }

    public PartSurface getPartSurface()
    {
      return getKey();
    }

    public int getPatch()
    {
      return getValue();
    }
  }
}
