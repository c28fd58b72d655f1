/*
 * Minimum cell height: a null cell throws, a cell without a user object gives 0, and otherwise
 * CellSizes decides.
 */
package unnamed;

final class MinHeightProperty
  extends CellProperty
{
  @Override
  public float getMinHeight(Cell cell)
  {
    if (cell == null) {
      throw new RuntimeException("minHeight can only be set on a cell property.");
    }
    Object userObject = cell.userObject;
    return userObject == null ? 0.0F : CellSizes.instance.getMinHeight(userObject);
  }
}
