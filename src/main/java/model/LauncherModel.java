package model;

/** The launcher screen's model: made when the launcher starts; it holds no state the screen reads. */
public class LauncherModel {
}
