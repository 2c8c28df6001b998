package MelnoVio;

// MenuCanvas keeps one; nothing writes through it yet.
public class TextWriter
{
}
