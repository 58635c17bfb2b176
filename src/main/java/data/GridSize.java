package data;

public class GridSize {
}
